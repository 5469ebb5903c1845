package com.bravodex.android;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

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
      FragmentGetContextFix.FragmentGetContextFixEntryPoint, SingletonComponent, GeneratedComponent {
    private final ApplicationContextModule applicationContextModule;

    private SingletonCImpl(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
    }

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

  private static final class ActivityRetainedCImpl extends HiltBaseActivity {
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
      com.braberio.watermelon.main.ui.game.GameCategoryDetailInjector {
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
      com.braberio.watermelon.main.ui.home.HomeGameFragmentInjector {
    @Override
    public void injectCategoryGameFragment(com.braberio.watermelon.main.ui.home.CategoryGameFragment fragment) {
    }

    @Override
    public void injectHomeGameFragment(com.braberio.watermelon.main.ui.home.HomeGameFragment fragment) {
    }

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
    static final Set<String> KEYS = Collections.emptySet();

    private final SingletonCImpl singletonCImpl;

    private ViewModelCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      Map<String, Provider<ViewModel>> map = new HashMap<>();
      return map;
    }

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }
  }
}
