/*
 * Collects the fragment-level interfaces, InsufficientBalanceListener and Hilt's FragmentComponent
 * into one abstract fragment-scoped component type. Hilt's FragmentEntryPoint adds the default
 * ViewModel factory for fragments.
 */
package com.bravodex.android;

import com.braberio.watermelon.control.ui.fragment.KaoPuYunFragmentInjector;
import com.braberio.watermelon.control.ui.fragment.OffMachineSettlementFragmentInjector;
import com.braberio.watermelon.control.ui.fragment.OperationSettingsFragmentInjector;
import com.braberio.watermelon.control.ui.fragment.SaveKeyboardConfigFragmentInjector;
import com.braberio.watermelon.control.ui.fragment.OperationSettingsForZennoRioFragmentInjector;
import com.braberio.watermelon.control.ui.fragment.privilio.PriviLioFragmentInjector;
import com.braberio.watermelon.main.ui.home.CategoryGameFragmentInjector;
import com.braberio.watermelon.main.ui.home.HomeFragmentInjector;
import com.braberio.watermelon.main.ui.home.HomeGameFragmentInjector;
import com.braberio.watermelon.main.ui.mine.MineFragmentInjector;
import com.braberio.watermelon.main.ui.vip.VipNewFragmentComponent;
import com.braberio.watermelon.main.ui.web.WebFragmentInjector;

import app.listener.InsufficientBalanceListener;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.components.FragmentComponent;

/**
 * Declares no members, so any concrete subclass must implement every method inherited from this
 * list, including any that InsufficientBalanceListener declares. Code that casts the component to
 * one of these interfaces depends on it staying listed, and dropping one turns that cast into a
 * ClassCastException at run time.
 */
public abstract class BaseFragment implements
        KaoPuYunFragmentInjector,
        OffMachineSettlementFragmentInjector,
        OperationSettingsForZennoRioFragmentInjector,
        OperationSettingsFragmentInjector,
        SaveKeyboardConfigFragmentInjector,
        PriviLioFragmentInjector,
        InsufficientBalanceListener,
        CategoryGameFragmentInjector,
        HomeFragmentInjector,
        HomeGameFragmentInjector,
        MineFragmentInjector,
        VipNewFragmentComponent,
        WebFragmentInjector,
        FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {}
