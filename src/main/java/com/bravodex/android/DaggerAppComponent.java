package com.bravodex.android;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.braberio.watermelon.main.ui.setting.personalized.PersonalizedContentRecommendationActivity;
import com.braberio.watermelon.main.ui.setting.personalized.PersonalizedContentRecommendationActivityInjector;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import androidx.room.Room;
import app.activity.viewmodel.ActivityViewModel;
import app.api.remote.ApiRepository;
import app.api.remote.GameCloudApi;
import app.connect.dao.QueueInfoHolder;
import app.dispatch.DispatchCenterManager;
import app.listener.InsufficientBalanceListener;
import app.listener.PayEntranceViewModel;
import app.network.di.ApiServiceProvider;
import app.network.di.CommonInterceptorProvider;
import app.network.di.DispatcherProvider;
import app.network.di.InterceptorProvider;
import app.network.di.LogInterceptorProvider;
import app.network.di.OkHttpClientProvider;
import app.network.di.RetrofitProvider;
import app.network.di.ServiceProvider;
import app.room.ServerRoomManager;
import app.settings.TokenStore;
import app.settings.UserManager;
import app.user.viewmodel.UserViewModel;
import com.braberio.watermelon.control.viewmodel.BalanceViewModel;
import com.braberio.watermelon.control.viewmodel.KeyboardEditViewModel;
import com.braberio.watermelon.control.viewmodel.KeyboardListViewModel;
import com.braberio.watermelon.core.data.repository.ActivityRepository;
import com.braberio.watermelon.core.data.repository.ActivityRepositoryImpl;
import com.braberio.watermelon.core.data.repository.AppUpgradeRepository;
import com.braberio.watermelon.core.data.repository.BaseRepository;
import com.braberio.watermelon.core.data.repository.DataRepository;
import com.braberio.watermelon.core.data.repository.GameDetailRepositoryImpl;
import com.braberio.watermelon.core.data.repository.GameRepository;
import com.braberio.watermelon.core.data.repository.HomeRepository;
import com.braberio.watermelon.core.data.repository.HomeRepositoryImpl;
import com.braberio.watermelon.core.data.repository.LoginRepository;
import com.braberio.watermelon.core.data.repository.LoginRepositoryIml;
import com.braberio.watermelon.core.data.repository.OrderRepository;
import com.braberio.watermelon.core.data.repository.OrderRepositoryImpl;
import com.braberio.watermelon.core.data.repository.RecommendationRepository;
import com.braberio.watermelon.core.data.repository.UserRepository;
import com.braberio.watermelon.core.data.repository.UserRepositoryIml;
import com.braberio.watermelon.core.data.repository.control.KaoPuYunRepository;
import com.braberio.watermelon.core.data.repository.control.KaoPuYunRepositoryImpl;
import com.braberio.watermelon.core.data.repository.control.KeyboardRepository;
import com.braberio.watermelon.core.data.repository.control.RemoteRepositoryImpl;
import com.braberio.watermelon.core.data.repository.main.MainRepository;
import com.braberio.watermelon.core.data.repository.main.MineRepositoryImpl;
import com.braberio.watermelon.core.database.LePlayDatabase;
import com.braberio.watermelon.core.network.interceptor.TokenRefreshInterceptor;
import com.braberio.watermelon.detail.GameDetailBridge;
import com.braberio.watermelon.detail.GameDetailComponent;
import com.braberio.watermelon.detail.GameDetailViewModel;
import com.braberio.watermelon.game.detail.ui.dialog.InsufficientBalanceDialog;
import com.braberio.watermelon.login.ui.AgreementActivity;
import com.braberio.watermelon.login.ui.AgreementActivityInjector;
import com.braberio.watermelon.login.ui.BindInputCodeActivity;
import com.braberio.watermelon.login.ui.BindInputCodeActivityInjector;
import com.braberio.watermelon.login.ui.BindPhoneActivity;
import com.braberio.watermelon.login.ui.BindPhoneActivityInjector;
import com.braberio.watermelon.login.ui.InputCodeActivity;
import com.braberio.watermelon.login.ui.InputCodeActivityInjector;
import com.braberio.watermelon.login.ui.LoginActivity;
import com.braberio.watermelon.login.ui.LoginActivityInjector;
import com.braberio.watermelon.login.ui.LoginViewModel;
import com.braberio.watermelon.login.ui.OneKeyLoginActivity;
import com.braberio.watermelon.login.ui.OneKeyLoginActivityInjector;
import com.braberio.watermelon.login.ui.PhoneLoginActivity;
import com.braberio.watermelon.login.ui.PhoneLoginActivityInjector;
import com.braberio.watermelon.login.ui.WxLoginActivity;
import com.braberio.watermelon.login.ui.WxLoginActivityInjector;
import com.braberio.watermelon.main.ui.TestActivity;
import com.braberio.watermelon.main.ui.TestActivityInjector;
import com.braberio.watermelon.main.ui.game.GameListViewModel;
import com.braberio.watermelon.main.ui.home.ChannelManageActivity;
import com.braberio.watermelon.main.ui.home.ChannelManageActivityInjector;
import com.braberio.watermelon.main.ui.home.viewmodel.HomeGameViewModel;
import com.braberio.watermelon.main.ui.home.viewmodel.HomeViewModel;
import com.braberio.watermelon.main.ui.mine.viewmodel.MineViewModel;
import com.braberio.watermelon.main.ui.setting.DeleteUserViewModel;
import kotlinx.coroutines.CoroutineDispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import javax.inject.Provider;

/**
 * The app-wide component Hilt_LePlayApp builds: singleton, activity-retained, activity, fragment,
 * view and view-model components, each created through the builder its hilt-android manager asks for.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder appContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public ApplicationInjector build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  private static final class SingletonCImpl implements ApplicationInjector,
      dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint, SingletonComponent, GeneratedComponent,
      app.provider2.ResolverProvider, app.provider2.RoomManagerProvider { // login-detail: the core_data services
    private final ApplicationContextModule applicationContextModule;

    private final Provider<OkHttpClient> okHttpClientProvider = DoubleCheck.provider(() ->
        OkHttpClientProvider.provideOkHttpClient(CommonInterceptorProvider.provideCommonInterceptor(),
            InterceptorProvider.provideInterceptor(TokenStore.INSTANCE), new TokenRefreshInterceptor(),
            LogInterceptorProvider.provideLogInterceptor()));
    private final Provider<Retrofit> retrofitProvider =
        DoubleCheck.provider(() -> RetrofitProvider.provideRetrofit(okHttpClientProvider.get()));
    private final Provider<GameCloudApi> gameCloudApiProvider =
        DoubleCheck.provider(() -> ApiServiceProvider.provideApiService(retrofitProvider.get()));
    private final Provider<ApiRepository> apiRepositoryProvider =
        DoubleCheck.provider(() -> ServiceProvider.provideService(gameCloudApiProvider.get()));
    private final Provider<LePlayDatabase> databaseProvider = DoubleCheck.provider(() ->
        Room.databaseBuilder(context(), LePlayDatabase.class, "leplay.db").allowMainThreadQueries().build());
    private final Provider<ServerRoomManager> serverRoomManagerProvider = DoubleCheck.provider(() ->
        new ServerRoomManager(TokenStore.INSTANCE, UserManager.INSTANCE, queueInfoHolder()));
    private final Provider<DispatchCenterManager> dispatchCenterManagerProvider = DoubleCheck.provider(() ->
        new DispatchCenterManager(TokenStore.INSTANCE, queueInfoHolder(), serverRoomManagerProvider.get()));
    private final Provider<RecommendationRepository> recommendationRepositoryProvider =
        DoubleCheck.provider(() -> new RecommendationRepository(apiRepositoryProvider.get()));

    private SingletonCImpl(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
    }

    CoroutineDispatcher ioDispatcher() {
      return DispatcherProvider.provideDispatcher();
    }

    ApiRepository apiRepository() {
      return apiRepositoryProvider.get();
    }

    QueueInfoHolder queueInfoHolder() {
      return databaseProvider.get().queueInfoHolder();
    }

    AppUpgradeRepository appUpgradeRepository() {
      return new AppUpgradeRepository(apiRepository());
    }

    UserRepository userRepository() {
      return new UserRepositoryIml(apiRepository(), ioDispatcher());
    }

    LoginRepository loginRepository() {
      return new LoginRepositoryIml(apiRepository(), ioDispatcher());
    }

    HomeRepository homeRepository() {
      return new HomeRepositoryImpl(apiRepository(), recommendationRepositoryProvider.get(), ioDispatcher());
    }

    GameRepository gameRepository() {
      return new GameDetailRepositoryImpl(apiRepository(), recommendationRepositoryProvider.get(),
          queueInfoHolder(), serverRoomManagerProvider.get(), ioDispatcher());
    }

    OrderRepository orderRepository() {
      return new OrderRepositoryImpl(apiRepository(), ioDispatcher());
    }

    ActivityRepository activityRepository() {
      return new ActivityRepositoryImpl(apiRepository(), ioDispatcher());
    }

    MainRepository mainRepository() {
      return new MineRepositoryImpl(apiRepository(), ioDispatcher());
    }

    KeyboardRepository keyboardRepository() {
      return new RemoteRepositoryImpl(apiRepository(), queueInfoHolder(), ioDispatcher());
    }

    KaoPuYunRepository kaoPuYunRepository() {
      return new KaoPuYunRepositoryImpl(queueInfoHolder(), serverRoomManagerProvider.get(), apiRepository(),
          ioDispatcher());
    }

    BaseRepository baseRepository() {
      return new DataRepository(apiRepository(), queueInfoHolder(), dispatchCenterManagerProvider.get(),
          ioDispatcher());
    }

    // provisions: start

    // provisions: login-detail
    @Override
    public DispatchCenterManager getResolver() {
      return dispatchCenterManagerProvider.get();
    }

    @Override
    public ServerRoomManager getRoomManager() {
      return serverRoomManagerProvider.get();
    }

    // provisions: control

    // provisions: keys

    // provisions: mine

    // provisions: vip

    // provisions: welfare

    // provisions: settings

    // provisions: support

    android.content.Context context() {
      return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    @Override
    public void inject(LePlayApp mainApplication) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder() {
        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
          Preconditions.checkNotNull(holder);
          return this;
        }

        @Override
        public ActivityRetainedCImpl build() {
          return new ActivityRetainedCImpl(SingletonCImpl.this);
        }
      };
    }
  }

  private static final class ActivityRetainedCImpl extends ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;
    private final Provider<RetainedLifecycleImpl> lifecycleProvider =
        DoubleCheck.provider(RetainedLifecycleImpl::new);

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder() {
        private Activity activity;

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
          this.activity = Preconditions.checkNotNull(activity);
          return this;
        }

        @Override
        public ActivityComponent build() {
          Preconditions.checkBuilderRequirement(activity, Activity.class);
          return new ActivityCImpl(singletonCImpl, ActivityRetainedCImpl.this, activity);
        }
      };
    }

    ViewModelComponentBuilder viewModelComponentBuilder() {
      return new ViewModelComponentBuilder() {
        private SavedStateHandle savedStateHandle;

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
          this.savedStateHandle = Preconditions.checkNotNull(handle);
          return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
          Preconditions.checkNotNull(lifecycle);
          return this;
        }

        @Override
        public ViewModelComponent build() {
          Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
          return new ViewModelCImpl(singletonCImpl);
        }
      };
    }
  }

  private static final class ActivityCImpl implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent,
      com.braberio.watermelon.main.ui.activity.SearchActivityInjector,
      com.braberio.watermelon.main.ui.game.GameCategoryDetailInjector,
      PersonalizedContentRecommendationActivityInjector, ChannelManageActivityInjector, TestActivityInjector,
      GameDetailComponent, LoginActivityInjector, PhoneLoginActivityInjector, InputCodeActivityInjector,
      BindInputCodeActivityInjector, BindPhoneActivityInjector, OneKeyLoginActivityInjector,
      WxLoginActivityInjector,
      // injectors: start
      com.braberio.watermelon.main.MainActivityInjector,
      // injectors: login-detail
      // injectors: control
      com.braberio.watermelon.control.PriviLioActivityInjector,
      com.braberio.watermelon.control.KaoPuYunActivityInjector,
      // injectors: keys
      com.braberio.watermelon.control.ui.activity.MoreKeysConfigActivityInjector,
      com.braberio.watermelon.control.ui.activity.KeyboardSelectActivityInjector,
      com.braberio.watermelon.control.ui.activity.KeyboardEditActivityInjector,
      // injectors: mine
      com.braberio.watermelon.main.ui.mine.RecentlyPlayedActivityInjector,
      com.braberio.watermelon.main.ui.mine.ConsumptionDetailsActivityInjector,
      com.braberio.watermelon.main.ui.activity.message.MessageCenterInjector,
      com.braberio.watermelon.main.ui.activity.notice.NoticeCenterInjector,
      // injectors: vip
      com.braberio.watermelon.main.ui.vip.PointBillingActivityComponent,
      com.braberio.watermelon.main.ui.vip.BuyPointsActivityComponent,
      com.braberio.watermelon.main.ui.vip.VipSubscribeActivityComponent,
      com.braberio.watermelon.main.ui.web.WebActivityInjector,
      // injectors: welfare
      com.braberio.watermelon.main.ui.activity.BindChannelActivityInjector,
      com.braberio.watermelon.main.ui.activity.RedemptionCodeActivityInjector,
      com.braberio.watermelon.main.ui.checkin.CheckInInjector,
      com.braberio.watermelon.main.ui.invite.InviteCodeActivityInjector,
      com.braberio.watermelon.main.ui.welfare.WelfareCenterActivityInjector,
      // injectors: settings
      com.braberio.watermelon.main.ui.setting.SystemSettingActivityComponent,
      com.braberio.watermelon.main.ui.setting.DeleteUserActivityComponent, com.braberio.watermelon.main.ui.setting.about.AboutUsActivityComponent,
      com.braberio.watermelon.main.ui.setting.authentication.AuthenticationActivityComponent,
      com.braberio.watermelon.main.ui.setting.authentication.AuthenticationPhoneActivityComponent, com.braberio.watermelon.main.ui.setting.logout.AccountCancelActivityInjector,
      com.braberio.watermelon.main.ui.setting.logout.AccountCancelResultActivityInjector, com.braberio.watermelon.main.ui.setting.logout.AccountDeleteActivityInjector,
      // injectors: support
      AgreementActivityInjector {
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;
    private final Activity activity;

    @Override
    public void inject(com.braberio.watermelon.main.ui.activity.SearchActivity searchActivity) {
    }

    @Override
    public void injectGameCategoryDetailActivity(
        com.braberio.watermelon.main.ui.game.GameCategoryDetailActivity activity) {
    }

    @Override
    public void injectChannelManageActivity(ChannelManageActivity activity) {
      activity.setGameDetailRepository(singletonCImpl.gameRepository());
    }

    @Override
    public void inject(TestActivity testActivity) {
    }

    @Override
    public void inject(com.braberio.watermelon.detail.GameDetailActivity activity) {
      GameDetailBridge.bindPresenter(activity, gameId -> new GameDetailViewModel(singletonCImpl.gameRepository(),
          singletonCImpl.baseRepository(), singletonCImpl.userRepository(), singletonCImpl.homeRepository(), gameId));
    }

    @Override
    public void injectLoginActivity(LoginActivity activity) {
    }

    @Override
    public void injectPhoneLoginActivity(PhoneLoginActivity activity) {
    }

    @Override
    public void injectInputCodeActivity(InputCodeActivity activity) {
    }

    @Override
    public void injectBindInputCodeActivity(BindInputCodeActivity activity) {
    }

    @Override
    public void injectBindPhoneActivity(BindPhoneActivity activity) {
    }

    @Override
    public void injectOneKeyLoginActivity(OneKeyLoginActivity activity) {
    }

    @Override
    public void injectWxLoginActivity(WxLoginActivity activity) {
    }

    @Override
    public void injectAgreementActivity(AgreementActivity activity) {
    }

    // inject methods: start
    @Override
    public void injectMainActivity(com.braberio.watermelon.main.MainActivity activity) {
    }

    // inject methods: login-detail

    // inject methods: control

    @Override
    public void inject(com.braberio.watermelon.control.PriviLioActivity priviLioActivity) {
    }

    @Override
    public void inject(com.braberio.watermelon.control.KaoPuYunActivity kaoPuYunActivity) {
    }

    // inject methods: keys
    @Override
    public void injectMoreKeysConfigActivity(
        com.braberio.watermelon.control.ui.activity.MoreKeysConfigActivity moreKeysConfigActivity) {
    }

    @Override
    public void injectKeyboardSelectActivity(
        com.braberio.watermelon.control.ui.activity.KeyboardSelectActivity keyboardSelectActivity) {
    }

    @Override
    public void injectKeyboardEditActivity(
        com.braberio.watermelon.control.ui.activity.KeyboardEditActivity keyboardEditActivity) {
    }

    // inject methods: mine
    @Override
    public void injectRecentlyPlayedActivity(com.braberio.watermelon.main.ui.mine.RecentlyPlayedActivity activity) {
    }

    @Override
    public void injectConsumptionDetailsActivity(com.braberio.watermelon.main.ui.mine.ConsumptionDetailsActivity activity) {
    }

    @Override
    public void injectMessageCenterActivity(com.braberio.watermelon.main.ui.activity.message.MessageCenterActivity activity) {
    }

    @Override
    public void injectNoticeCenterActivity(com.braberio.watermelon.main.ui.activity.notice.NoticeCenterActivity activity) {
    }


    // inject methods: vip
    @Override
    public void injectPointBillingActivity(com.braberio.watermelon.main.ui.vip.PointBillingActivity activity) {
    }

    @Override
    public void injectBuyPointsActivity(com.braberio.watermelon.main.ui.vip.BuyPointsActivity activity) {
      com.braberio.watermelon.main.ui.vip.BuyPointsActivityFieldInjector.setPaymentRepository(activity, singletonCImpl.orderRepository());
      com.braberio.watermelon.main.ui.vip.BuyPointsActivityFieldInjector.setBillingRepository(activity, singletonCImpl.userRepository());
    }

    @Override
    public void injectVipSubscribeActivity(com.braberio.watermelon.main.ui.vip.VipSubscribeActivity activity) {
    }

    @Override
    public void inject(com.braberio.watermelon.main.ui.web.WebActivity activity) {
    }

    // inject methods: welfare

    @Override
    public void inject(com.braberio.watermelon.main.ui.activity.BindChannelActivity activity) {
    }

    @Override
    public void inject(com.braberio.watermelon.main.ui.activity.RedemptionCodeActivity activity) {
    }

    @Override
    public void injectCheckInActivity(com.braberio.watermelon.main.ui.checkin.CheckInActivity activity) {
    }

    @Override
    public void injectInviteCodeActivity(com.braberio.watermelon.main.ui.invite.InviteCodeActivity activity) {
      activity.setUserRepository(singletonCImpl.userRepository());
    }

    @Override
    public void inject(com.braberio.watermelon.main.ui.welfare.WelfareCenterActivity activity) {
    }

    // inject methods: settings

    @Override
    public void inject(com.braberio.watermelon.main.ui.setting.SystemSettingActivity activity) {
    }

    @Override
    public void inject(com.braberio.watermelon.main.ui.setting.DeleteUserActivity activity) {
    }

    @Override
    public void inject(com.braberio.watermelon.main.ui.setting.about.AboutUsActivity activity) {
    }

    @Override
    public void inject(com.braberio.watermelon.main.ui.setting.authentication.AuthenticationActivity activity) {
    }

    @Override
    public void inject(com.braberio.watermelon.main.ui.setting.authentication.AuthenticationPhoneActivity activity) {
    }

    @Override
    public void inject(com.braberio.watermelon.main.ui.setting.logout.AccountCancelActivity activity) {
    }

    @Override
    public void inject(com.braberio.watermelon.main.ui.setting.logout.AccountCancelResultActivity activity) {
    }

    @Override
    public void inject(com.braberio.watermelon.main.ui.setting.logout.AccountDeleteActivity activity) {
    }

    // inject methods: support

    private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activity) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activity;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
          getViewModelComponentBuilder());
    }

    @Override
    public Set<String> getViewModelKeys() {
      return ViewModelCImpl.KEYS;
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return activityRetainedCImpl.viewModelComponentBuilder();
    }

    @Override
    public void inject(PersonalizedContentRecommendationActivity activity) {
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder() {
        private Fragment fragment;

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public FragmentComponent build() {
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCImpl(singletonCImpl, ActivityCImpl.this, fragment);
        }
      };
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewComponentBuilder() {
        private View view;

        @Override
        public ViewComponentBuilder view(View view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public ViewComponent build() {
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCImpl();
        }
      };
    }
  }

  private static final class FragmentCImpl implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent,
      com.braberio.watermelon.main.ui.home.CategoryGameFragmentInjector,
      com.braberio.watermelon.main.ui.home.HomeGameFragmentInjector,
      com.braberio.watermelon.main.ui.home.HomeFragmentInjector,
      // injectors: start
      // injectors: login-detail
      // injectors: control
      com.braberio.watermelon.control.ui.fragment.privilio.PriviLioFragmentInjector,
      com.braberio.watermelon.control.ui.fragment.OffMachineSettlementFragmentInjector,
      com.braberio.watermelon.control.ui.fragment.KaoPuYunFragmentInjector,
      com.braberio.watermelon.control.ui.fragment.OperationSettingsFragmentInjector,
      com.braberio.watermelon.control.ui.fragment.OperationSettingsForZennoRioFragmentInjector,
      // injectors: keys
      com.braberio.watermelon.control.ui.fragment.SaveKeyboardConfigFragmentInjector,
      // injectors: mine
      com.braberio.watermelon.main.ui.mine.MineFragmentInjector,
      // injectors: vip
      com.braberio.watermelon.main.ui.web.WebFragmentInjector,
      com.braberio.watermelon.main.ui.vip.VipNewFragmentComponent,
      // injectors: welfare
      // injectors: settings
      // injectors: support
      InsufficientBalanceListener {
    @Override
    public void onInsufficientBalance(InsufficientBalanceDialog dialog) {
    }

    @Override
    public void injectHomeFragment(com.braberio.watermelon.main.ui.home.HomeFragment fragment) {
    }

    @Override
    public void injectCategoryGameFragment(com.braberio.watermelon.main.ui.home.CategoryGameFragment fragment) {
    }

    @Override
    public void injectHomeGameFragment(com.braberio.watermelon.main.ui.home.HomeGameFragment fragment) {
    }

    // inject methods: start

    // inject methods: login-detail

    // inject methods: control

    @Override
    public void injectFragment(com.braberio.watermelon.control.ui.fragment.privilio.PriviLioFragment fragment) {
    }

    @Override
    public void injectFragment(com.braberio.watermelon.control.ui.fragment.OffMachineSettlementFragment fragment) {
    }

    @Override
    public void injectFragment(com.braberio.watermelon.control.ui.fragment.KaoPuYunFragment fragment) {
    }

    @Override
    public void injectFragment(com.braberio.watermelon.control.ui.fragment.OperationSettingsFragment fragment) {
    }

    @Override
    public void injectFragment(com.braberio.watermelon.control.ui.fragment.OperationSettingsForZennoRioFragment fragment) {
    }

    // inject methods: keys
    @Override
    public void injectSaveKeyboardConfigFragment(
        com.braberio.watermelon.control.ui.fragment.SaveKeyboardConfigFragment fragment) {
    }

    // inject methods: mine
    @Override
    public void injectMineFragment(com.braberio.watermelon.main.ui.mine.MineFragment fragment) {
    }

    // inject methods: vip
    @Override
    public void inject(com.braberio.watermelon.main.ui.web.WebFragment fragment) {
    }

    @Override
    public void injectVipNewFragment(com.braberio.watermelon.main.ui.vip.VipNewFragment fragment) {
    }

    // inject methods: welfare

    // inject methods: settings

    // inject methods: support

    private final SingletonCImpl singletonCImpl;
    private final ActivityCImpl activityCImpl;
    private final Fragment fragment;

    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityCImpl activityCImpl, Fragment fragment) {
      this.singletonCImpl = singletonCImpl;
      this.activityCImpl = activityCImpl;
      this.fragment = fragment;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }
  }

  private static final class ViewCImpl implements ViewComponent, GeneratedComponent {
  }

  private static final class ViewModelCImpl implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /** Class names of the view models this component creates (Hilt's view-model key set). */
    static final Set<String> KEYS = new ViewModelCImpl(null).getHiltViewModelMap().keySet();

    private final SingletonCImpl singletonCImpl;

    private ViewModelCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      Map<String, Provider<ViewModel>> map = new HashMap<>();
      SingletonCImpl s = singletonCImpl;
      map.put(ActivityViewModel.class.getName(), () -> new ActivityViewModel(s.activityRepository()));
      map.put(UserViewModel.class.getName(), () -> new UserViewModel(s.userRepository(), s.baseRepository()));
      map.put(PayEntranceViewModel.class.getName(), () -> new PayEntranceViewModel(s.userRepository()));
      map.put(BalanceViewModel.class.getName(), () -> new BalanceViewModel(s.keyboardRepository()));
      map.put(KeyboardListViewModel.class.getName(), () -> new KeyboardListViewModel(s.keyboardRepository()));
      map.put(KeyboardEditViewModel.class.getName(), () -> new KeyboardEditViewModel(s.keyboardRepository()));
      map.put(LoginViewModel.class.getName(), () -> new LoginViewModel(s.loginRepository(), s.userRepository()));
      map.put(DeleteUserViewModel.class.getName(), () -> new DeleteUserViewModel(s.userRepository()));
      map.put(GameListViewModel.class.getName(),
          () -> new GameListViewModel(s.gameRepository(), s.homeRepository()));
      map.put(MineViewModel.class.getName(), () -> new MineViewModel(s.mainRepository(), s.userRepository(),
          s.homeRepository(), s.orderRepository()));
      map.put(HomeGameViewModel.class.getName(), () -> new HomeGameViewModel(s.homeRepository()));
      map.put(HomeViewModel.class.getName(), () -> new HomeViewModel(s.homeRepository(), s.userRepository(),
          s.loginRepository(), s.gameRepository()));
      map.put(com.braberio.watermelon.main.viewmodel.HomeViewModel.class.getName(),
          () -> new com.braberio.watermelon.main.viewmodel.HomeViewModel(s.homeRepository()));
      // view models: start
      map.put(com.braberio.watermelon.main.ui.upgrade.AppUpgradeViewModel.class.getName(),
          () -> new com.braberio.watermelon.main.ui.upgrade.AppUpgradeViewModel(s.appUpgradeRepository()));

      // view models: login-detail

      // view models: control
      map.put(com.braberio.watermelon.control.viewmodel.ControlViewModel.class.getName(),
          () -> new com.braberio.watermelon.control.viewmodel.ControlViewModel(s.keyboardRepository()));
      map.put(com.braberio.watermelon.control.viewmodel.KaoPuYunActivityViewModel.class.getName(),
          () -> new com.braberio.watermelon.control.viewmodel.KaoPuYunActivityViewModel(s.kaoPuYunRepository(),
              s.gameRepository(), s.keyboardRepository()));
      map.put(com.braberio.watermelon.control.viewmodel.GameSettingViewModel.class.getName(),
          () -> new com.braberio.watermelon.control.viewmodel.GameSettingViewModel(s.kaoPuYunRepository(),
              s.keyboardRepository()));
      map.put(com.braberio.watermelon.control.viewmodel.OperateSettingsViewModel.class.getName(),
          () -> new com.braberio.watermelon.control.viewmodel.OperateSettingsViewModel(s.keyboardRepository(),
              s.kaoPuYunRepository()));
      map.put(com.braberio.watermelon.control.viewmodel.ScreenQualityViewModel.class.getName(),
          com.braberio.watermelon.control.viewmodel.ScreenQualityViewModel::new);

      // view models: keys
      map.put(com.braberio.watermelon.control.viewmodel.CustomKeyConfigViewModel.class.getName(),
          () -> new com.braberio.watermelon.control.viewmodel.CustomKeyConfigViewModel(s.keyboardRepository()));

      // view models: mine
      map.put(com.braberio.watermelon.main.ui.mine.viewmodel.ConsumptionDetailsViewModel.class.getName(), () -> new com.braberio.watermelon.main.ui.mine.viewmodel.ConsumptionDetailsViewModel(s.orderRepository()));
      map.put(com.braberio.watermelon.main.ui.activity.message.MessageCenterViewModel.class.getName(), () -> new com.braberio.watermelon.main.ui.activity.message.MessageCenterViewModel(s.userRepository()));
      map.put(com.braberio.watermelon.main.ui.activity.notice.NoticeCenterViewModel.class.getName(), () -> new com.braberio.watermelon.main.ui.activity.notice.NoticeCenterViewModel(s.userRepository()));

      // view models: vip
      map.put(com.braberio.watermelon.main.ui.vip.VipSubscribeViewModel.class.getName(),
          () -> new com.braberio.watermelon.main.ui.vip.VipSubscribeViewModel(s.orderRepository()));
      map.put(com.braberio.watermelon.main.ui.web.WebViewModel.class.getName(), () -> new com.braberio.watermelon.main.ui.web.WebViewModel(s.userRepository()));
      map.put(com.braberio.watermelon.main.ui.vip.VipViewModel.class.getName(),
          () -> new com.braberio.watermelon.main.ui.vip.VipViewModel(s.homeRepository()));

      // view models: welfare
      map.put(com.braberio.watermelon.main.ui.activity.ChannelBindViewModel.class.getName(),
          () -> new com.braberio.watermelon.main.ui.activity.ChannelBindViewModel(s.userRepository()));
      map.put(com.braberio.watermelon.main.ui.activity.RedeemViewModel.class.getName(),
          () -> new com.braberio.watermelon.main.ui.activity.RedeemViewModel(s.userRepository()));
      map.put(com.braberio.watermelon.main.ui.checkin.CheckInViewModel.class.getName(),
          () -> new com.braberio.watermelon.main.ui.checkin.CheckInViewModel(s.activityRepository()));
      map.put(com.braberio.watermelon.main.ui.welfare.WelfareCenterViewModel.class.getName(),
          () -> new com.braberio.watermelon.main.ui.welfare.WelfareCenterViewModel(s.userRepository()));

      // view models: settings
      map.put(com.braberio.watermelon.main.ui.setting.SettingViewModel.class.getName(),
          () -> new com.braberio.watermelon.main.ui.setting.SettingViewModel(s.userRepository(), s.keyboardRepository()));
      map.put(com.braberio.watermelon.main.ui.setting.authentication.AuthenticationViewModel.class.getName(),
          () -> new com.braberio.watermelon.main.ui.setting.authentication.AuthenticationViewModel(s.userRepository(), s.loginRepository()));
      map.put(com.braberio.watermelon.main.viewmodel.AboutUsViewModel.class.getName(),
          () -> new com.braberio.watermelon.main.viewmodel.AboutUsViewModel(s.userRepository()));

      // view models: support

      return map;
    }

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }
  }
}
