/*
 * Gathers the app's activity-level interfaces into one abstract type alongside Hilt's
 * ActivityComponent, so a single component object can be cast to whichever of them a screen needs.
 * Hilt's DefaultViewModelFactories.ActivityEntryPoint lets that object supply the default
 * ViewModel factory for an activity. FragmentComponentManager.FragmentComponentBuilderEntryPoint
 * lets it hand out the builder for fragment components created under that activity.
 * GeneratedComponent marks it as a component for Hilt's component managers, and the type holds no
 * fields or methods of its own, so everything it offers comes from its implements list.
 */
package com.bravodex.android;

import com.braberio.watermelon.control.PriviLioActivityInjector;
import com.braberio.watermelon.control.KaoPuYunActivityInjector;
import com.braberio.watermelon.control.ui.activity.KeyboardEditActivityInjector;
import com.braberio.watermelon.control.ui.activity.KeyboardSelectActivityInjector;
import com.braberio.watermelon.control.ui.activity.MoreKeysConfigActivityInjector;
import com.braberio.watermelon.detail.GameDetailComponent;
import com.braberio.watermelon.login.ui.AgreementActivityInjector;
import com.braberio.watermelon.login.ui.BindInputCodeActivityInjector;
import com.braberio.watermelon.login.ui.InputCodeActivityInjector;
import com.braberio.watermelon.login.ui.LoginActivityInjector;
import com.braberio.watermelon.login.ui.OneKeyLoginActivityInjector;
import com.braberio.watermelon.login.ui.PhoneLoginActivityInjector;
import com.braberio.watermelon.login.ui.WxLoginActivityInjector;
import com.braberio.watermelon.login.ui.BindPhoneActivityInjector;
import com.braberio.watermelon.main.MainActivityInjector;
import com.braberio.watermelon.main.ui.TestActivityInjector;
import com.braberio.watermelon.main.ui.activity.BindChannelActivityInjector;
import com.braberio.watermelon.main.ui.activity.RedemptionCodeActivityInjector;
import com.braberio.watermelon.main.ui.activity.SearchActivityInjector;
import com.braberio.watermelon.main.ui.activity.message.MessageCenterInjector;
import com.braberio.watermelon.main.ui.activity.notice.NoticeCenterInjector;
import com.braberio.watermelon.main.ui.checkin.CheckInInjector;
import com.braberio.watermelon.main.ui.game.GameCategoryDetailInjector;
import com.braberio.watermelon.main.ui.home.ChannelManageActivityInjector;
import com.braberio.watermelon.main.ui.invite.InviteCodeActivityInjector;
import com.braberio.watermelon.main.ui.mine.ConsumptionDetailsActivityInjector;
import com.braberio.watermelon.main.ui.mine.RecentlyPlayedActivityInjector;
import com.braberio.watermelon.main.ui.setting.DeleteUserActivityComponent;
import com.braberio.watermelon.main.ui.setting.SystemSettingActivityComponent;
import com.braberio.watermelon.main.ui.setting.about.AboutUsActivityComponent;
import com.braberio.watermelon.main.ui.setting.authentication.AuthenticationActivityComponent;
import com.braberio.watermelon.main.ui.setting.authentication.AuthenticationPhoneActivityComponent;
import com.braberio.watermelon.main.ui.setting.logout.AccountCancelActivityInjector;
import com.braberio.watermelon.main.ui.setting.logout.AccountCancelResultActivityInjector;
import com.braberio.watermelon.main.ui.setting.logout.AccountDeleteActivityInjector;
import com.braberio.watermelon.main.ui.setting.personalized.PersonalizedContentRecommendationActivityInjector;
import com.braberio.watermelon.main.ui.vip.BuyPointsActivityComponent;
import com.braberio.watermelon.main.ui.vip.PointBillingActivityComponent;
import com.braberio.watermelon.main.ui.vip.VipSubscribeActivityComponent;
import com.braberio.watermelon.main.ui.web.WebActivityInjector;
import com.braberio.watermelon.main.ui.welfare.WelfareCenterActivityInjector;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.components.ActivityComponent;

/**
 * Being abstract, it need not implement the inherited interface methods itself, but any concrete
 * subclass must implement all of them. Java rejects a repeated interface, so each entry may appear
 * in this list only once, and a new screen's interface is added here exactly once. The order of
 * entries has no effect. Removing an entry may still compile here, but any cast of the component
 * to that interface then fails with ClassCastException at run time, in the same way the
 * application class casts its component to ApplicationInjector.
 */
public abstract class AppUiContract implements
        PriviLioActivityInjector,
        KaoPuYunActivityInjector,
        KeyboardEditActivityInjector,
        KeyboardSelectActivityInjector,
        MoreKeysConfigActivityInjector,
        GameDetailComponent,
        AgreementActivityInjector,
        BindInputCodeActivityInjector,
        InputCodeActivityInjector,
        LoginActivityInjector,
        OneKeyLoginActivityInjector,
        PhoneLoginActivityInjector,
        WxLoginActivityInjector,
        BindPhoneActivityInjector,
        MainActivityInjector,
        TestActivityInjector,
        BindChannelActivityInjector,
        RedemptionCodeActivityInjector,
        SearchActivityInjector,
        MessageCenterInjector,
        NoticeCenterInjector,
        CheckInInjector,
        GameCategoryDetailInjector,
        ChannelManageActivityInjector,
        InviteCodeActivityInjector,
        ConsumptionDetailsActivityInjector,
        RecentlyPlayedActivityInjector,
        DeleteUserActivityComponent,
        SystemSettingActivityComponent,
        AboutUsActivityComponent,
        AuthenticationActivityComponent,
        AuthenticationPhoneActivityComponent,
        AccountCancelActivityInjector,
        AccountCancelResultActivityInjector,
        AccountDeleteActivityInjector,
        PersonalizedContentRecommendationActivityInjector,
        BuyPointsActivityComponent,
        PointBillingActivityComponent,
        VipSubscribeActivityComponent,
        WebActivityInjector,
        WelfareCenterActivityInjector,
        ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent {}
