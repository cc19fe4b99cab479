/*
 * Builds the app's object graph and hands it to activities and fragments. Builder.build makes a
 * new AppModule, and initialize fills one Provider field for each shared object, memoizing all of
 * them except the application and Context providers, so every presenter built later receives the
 * same Gson, Retrofit, ApiClient, SearchData, user objects and shortlist lists.
 * inject(MotorsApplication) gives the application a DispatchingAndroidInjector backed by a
 * 38-entry map from screen class to injector-factory provider. When a screen asks for injection,
 * its factory makes a small injector, which sets the screen's AndroidInjector field and then its
 * presenter or fragment managers. Presenters are made again on each injection and receive the
 * screen itself as their view.
 */
package com.lanrolin.activities.di.app;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.lanrolin.activities.MotorsApplication;
import com.lanrolin.activities.app.activity.view.EmailActivityFragmentInjector;
import com.lanrolin.activities.app.buy.BuyDetailFragmentInjector;
import com.lanrolin.activities.app.buy.BuyFragmentInjector;
import com.lanrolin.activities.app.buy.CarouselImageViewActivityInjector;
import com.lanrolin.activities.app.buy.DealerCarsFragmentInjector;
import com.lanrolin.activities.app.buy.contract.SearchResultsPresenter_Factory;
import com.lanrolin.activities.app.buy.contract.ShortlistPresenterFactory;
import com.lanrolin.activities.app.info.view.InfoWebPageFragmentInjector;
import com.lanrolin.activities.app.login.view.LoginActivityFieldSetter;
import com.lanrolin.activities.app.login.view.LoginFragmentFieldSetter;
import com.lanrolin.activities.app.login.view.RegisterFragmentFieldSetter;
import com.lanrolin.activities.app.main.MainActivityModule;
import com.lanrolin.activities.app.main.p.MainPresenterFactory;
import com.lanrolin.activities.app.main.p.PostcodePresenterFactory;
import com.lanrolin.activities.app.main.p.SearchPresenterFactory;
import com.lanrolin.activities.app.main.view.MainFragmentPresenterBinder;
import com.lanrolin.activities.app.saved.SavedSearchesFragmentPresenterBinder;
import com.lanrolin.activities.app.saved.presenter.SavedSearchPresenterImpl_Factory;
import com.lanrolin.activities.app.search.*;
import com.lanrolin.activities.app.search.presenter.SearchFilterPresenterFactory;
import com.lanrolin.activities.app.search.presenter.SearchFormPresenterFactory;
import com.lanrolin.activities.app.search.presenter.SearchStatePresenterFactory;
import com.lanrolin.activities.app.settings.SettingsFragmentInjector;
import com.lanrolin.activities.app.settings.presenter.AccountPresenterFactory;
import com.lanrolin.activities.app.shortlist.ShortlistPresenterInjector;
import com.lanrolin.activities.app.shortlist.presenter.ShortlistPresenterImpl_Factory;
import com.lanrolin.activities.common.net_objects.FullDetail;
import com.lanrolin.activities.common.net_objects.MotorsVehicle;
import com.lanrolin.activities.common.net_objects.SearchData;
import com.lanrolin.activities.common.net_objects.User;
import com.lanrolin.activities.core.MotorsMapActivityInjector;
import com.lanrolin.activities.core.v2.MainPartInjector;
import com.lanrolin.activities.di.module.*;
import com.lanrolin.activities.favorites.FavoritesPresenterFactory;
import com.lanrolin.activities.register.presenter.LoginPresenterFactory;
import com.lanrolin.activities.register.presenter.RegisterFormPresenterFactory;
import com.lanrolin.activities.register.presenter.RegisterPresenterFactory;
import com.lanrolin.activities.util.ApiClient;
import com.lanrolin.activities.util.AppPreferences;
import com.lanrolin.activities.util.SearchResponseParser;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import com.lanrolin.activities.app.about.AboutFragment;
import com.lanrolin.activities.app.activity.view.EmailActivityFragment;
import com.lanrolin.activities.app.buy.BuyDetailFragment;
import com.lanrolin.activities.app.buy.BuyFragment;
import com.lanrolin.activities.app.buy.CarouselImageViewActivity;
import com.lanrolin.activities.app.buy.DealerCarsFragment;
import com.lanrolin.activities.app.buy.TaxFragment;
import com.lanrolin.activities.app.info.view.InfoActivity;
import com.lanrolin.activities.app.info.view.InfoTabsFragment;
import com.lanrolin.activities.app.info.view.InfoWebPageFragment;
import com.lanrolin.activities.app.intro.IntroPageFragment;
import com.lanrolin.activities.app.login.view.LoginActivity;
import com.lanrolin.activities.app.login.view.LoginFragment;
import com.lanrolin.activities.app.login.view.RegisterFragment;
import com.lanrolin.activities.app.main.MainActivity;
import com.lanrolin.activities.app.main.o.AboutFragmentSubcomponent;
import com.lanrolin.activities.app.main.o.AgeMileageFragmentSubcomponent;
import com.lanrolin.activities.app.main.o.BodyStyleFragmentSubcomponent;
import com.lanrolin.activities.app.main.o.BudgetFragmentSubcomponent;
import com.lanrolin.activities.app.main.o.BuyDetailFragmentSubcomponent;
import com.lanrolin.activities.app.main.o.BuyFragmentSubcomponent;
import com.lanrolin.activities.app.main.o.ColoursFragmentSubcomponent;
import com.lanrolin.activities.app.main.o.DealerCarsFragmentSubcomponent;
import com.lanrolin.activities.app.main.o.EmailActivityFragmentSubcomponent;
import com.lanrolin.activities.app.main.o.EngineFragmentSubcomponent;
import com.lanrolin.activities.app.main.o.JustListFragmentSubcomponent;
import com.lanrolin.activities.app.main.o.KeywordFragmentSubcomponent;
import com.lanrolin.activities.app.main.o.MainFragmentSubcomponent;
import com.lanrolin.activities.app.main.o.MakeFragmentSubcomponent;
import com.lanrolin.activities.app.main.o.MoreOptionsFragmentSubcomponent;
import com.lanrolin.activities.app.main.o.PerformanceFragmentSubcomponent;
import com.lanrolin.activities.app.main.o.RunningCostsFragmentSubcomponent;
import com.lanrolin.activities.app.main.o.SavedSearchesFragmentSubcomponent;
import com.lanrolin.activities.app.main.o.SearchFragmentSubcomponent;
import com.lanrolin.activities.app.main.o.SettingsFragmentSubcomponent;
import com.lanrolin.activities.app.main.o.ShortlistFragmentSubcomponent;
import com.lanrolin.activities.app.main.o.TaxFragmentSubcomponent;
import com.lanrolin.activities.app.main.o.TowingWeightFragmentSubcomponent;
import com.lanrolin.activities.app.main.view.MainFragment;
import com.lanrolin.activities.app.saved.SavedSearchesFragment;
import com.lanrolin.activities.app.search.di.EvHybridOptionsFragmentInjector;
import com.lanrolin.activities.app.search.di.MakeModelTrimPagerFragmentInjector;
import com.lanrolin.activities.app.search.di.ModelTrimFragmentInjector;
import com.lanrolin.activities.app.search.di.VehicleHistoryFragmentInjector;
import com.lanrolin.activities.app.search.v2.MakeModelTrimPagerFragment;
import com.lanrolin.activities.app.settings.SettingsFragment;
import com.lanrolin.activities.app.shortlist.ShortlistFragment;
import com.lanrolin.activities.core.MotorsMapActivity;
import com.lanrolin.activities.di.components.IntroPageComponent;
import com.lanrolin.activities.di.components.LoginComponent;
import com.lanrolin.activities.di.components.RegisterComponent;
import com.lanrolin.activities.di.module.CarouselImageViewSubcomponent;
import com.lanrolin.activities.di.module.InfoActivitySubcomponent;
import com.lanrolin.activities.di.module.LoginActivitySubcomponent;
import com.lanrolin.activities.di.module.MainActivitySubcomponent;
import com.lanrolin.activities.di.module.MotorsMapActivitySubcomponent;
import com.lanrolin.activities.di.module.SearchActivitySubcomponent;

/**
 * The app component, written by hand in the form of Dagger's generated code: app-level singletons from
 * {@link AppModule} through its factories, and an AndroidInjector for every injected activity and fragment.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  private final MotorsApplication application;

  // The same module instance is passed to every module factory in initialize, so all provided
  // objects come from one AppModule.
  private final AppModule appModule;

  // Wraps the instance passed to the builder; each get returns that same object.
  private Provider<MotorsApplication> applicationProvider;

  // Not memoized: each get asks AppModule again through ContextFactory.
  private Provider<Context> provideContextProvider;

  // One SharedPreferences for the component's lifetime, read by the Gson-backed search data, user
  // detail and presenter providers below.
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  // Three fields share the SearchData type, so each one is held under its own name. The merged one
  // at 439 is built from the other two.
  private Provider<SearchData> provideCarSearchDataProvider;

  private Provider<SearchData> provideCanSearchDataProvider;

  private Provider<SearchData> provideSearchDataProvider;

  // AppPreferences is built from Gson, SharedPreferences and the merged SearchData, and the three
  // shortlist lists are read from it.
  private Provider<AppPreferences> provideUserStoreProvider;

  private Provider<SearchResponseParser> provideDataHolderProvider;

  private Provider<FullDetail> provideUserDetailProvider;

  private Provider<User> provideUserProvider;

  // The second token provider is built from this one, so the order of the two assignments in
  // initialize matters.
  private Provider<String> provideToken1Provider;

  private Provider<String> provideToken2Provider;

  // The ApiClient, built from nine inputs. Most presenters and the carousel activity receive this
  // one instance.
  private Provider<ApiClient> provideSessionProvider;

  // These three lists are memoized, so every presenter that takes one holds the same List object,
  // and a change made through one presenter is seen by the others.
  private Provider<List<MotorsVehicle>> provideLocalShortlistProvider;

  private Provider<List<MotorsVehicle>> provideSentShortlistProvider;

  private Provider<List<MotorsVehicle>> provideDeletedShortlistProvider;

  // Each injector-factory provider below returns a new factory object on every get; the factories
  // hold no state and only reach the outer component's provider fields.
  private Provider<MainActivitySubcomponent.Builder> mainActivityInjectorFactoryProvider;

  private Provider<SearchActivitySubcomponent.Builder> searchActivityInjectorFactoryProvider;

  private Provider<LoginActivitySubcomponent.Builder> loginActivityInjectorFactoryProvider;

  private Provider<InfoActivitySubcomponent.Builder> infoActivityInjectorFactoryProvider;

  private Provider<CarouselImageViewSubcomponent.Builder> carouselImageViewActivityInjectorFactoryProvider;

  private Provider<MainFragmentSubcomponent.MainFragmentSubcomponentFactory> mainFragmentInjectorFactoryProvider;

  private Provider<BuyFragmentSubcomponent.BuyFragmentSubcomponentFactory> buyFragmentInjectorFactoryProvider;

  private Provider<DealerCarsFragmentSubcomponent.DealerCarsFragmentSubcomponentFactory> dealerCarsFragmentInjectorFactoryProvider;

  private Provider<TaxFragmentSubcomponent.TaxFragmentSubcomponentFactory> taxFragmentInjectorFactoryProvider;

  private Provider<BuyDetailFragmentSubcomponent.BuyDetailFragmentSubcomponentFactory> buyDetailFragmentInjectorFactoryProvider;

  private Provider<ShortlistFragmentSubcomponent.ShortlistFragmentSubcomponentFactory> shortlistFragmentInjectorFactoryProvider;

  private Provider<SettingsFragmentSubcomponent.SettingsFragmentSubcomponentFactory> settingsFragmentInjectorFactoryProvider;

  private Provider<SavedSearchesFragmentSubcomponent.SavedSearchesFragmentSubcomponentFactory> savedSearchesFragmentInjectorFactoryProvider;

  private Provider<MotorsMapActivitySubcomponent.Builder> motorsMapActivityInjectorFactoryProvider;

  private Provider<AboutFragmentSubcomponent.AboutFragmentSubcomponentFactory> aboutFragmentInjectorFactoryProvider;

  private Provider<EmailActivityFragmentSubcomponent.EmailActivityFragmentSubcomponentFactory> emailActivityFragmentInjectorFactoryProvider;

  private Provider<AgeMileageFragmentSubcomponent.AgeMileageFragmentSubcomponentFactory> ageMileageFragmentInjectorFactoryProvider;

  private Provider<BodyStyleFragmentSubcomponent.BodyStyleFragmentSubcomponentFactory> bodyStyleFragmentInjectorFactoryProvider;

  private Provider<BudgetFragmentSubcomponent.BudgetFragmentSubcomponentFactory> budgetFragmentInjectorFactoryProvider;

  private Provider<ColoursFragmentSubcomponent.ColoursFragmentSubcomponentFactory> coloursFragmentInjectorFactoryProvider;

  private Provider<EngineFragmentSubcomponent.EngineFragmentSubcomponentFactory> engineFragmentInjectorFactoryProvider;

  private Provider<JustListFragmentSubcomponent.JustListFragmentSubcomponentFactory> justListFragmentInjectorFactoryProvider;

  private Provider<KeywordFragmentSubcomponent.KeywordFragmentSubcomponentFactory> keywordFragmentInjectorFactoryProvider;

  private Provider<MakeFragmentSubcomponent.MakeFragmentSubcomponentFactory> makeFragmentInjectorFactoryProvider;

  private Provider<MoreOptionsFragmentSubcomponent.MoreOptionsFragmentSubcomponentFactory> moreOptionsFragmentInjectorFactoryProvider;

  private Provider<PerformanceFragmentSubcomponent.PerformanceFragmentSubcomponentFactory> performanceFragmentInjectorFactoryProvider;

  private Provider<RunningCostsFragmentSubcomponent.RunningCostsFragmentSubcomponentFactory> runningCostsFragmentInjectorFactoryProvider;

  private Provider<TowingWeightFragmentSubcomponent.TowingWeightFragmentSubcomponentFactory> towingWeightFragmentInjectorFactoryProvider;

  private Provider<EvHybridOptionsFragmentInjector.EvHybridOptionsFragmentInjectorFactory> evHybridOptionsFragmentInjectorFactoryProvider;

  private Provider<ModelTrimFragmentInjector.ModelTrimFragmentInjectorFactory> modelTrimFragmentInjectorFactoryProvider;

  private Provider<VehicleHistoryFragmentInjector.VehicleHistoryFragmentInjectorFactory> vehicleHistoryFragmentInjectorFactoryProvider;

  private Provider<MakeModelTrimPagerFragmentInjector.MakeModelTrimPagerFragmentInjectorFactory> makeModelTrimPagerFragmentInjectorFactoryProvider;

  private Provider<SearchFragmentSubcomponent.SearchFragmentSubcomponentFactory> searchFragmentInjectorFactoryProvider;

  private Provider<IntroPageComponent.Builder> introPageFragmentInjectorFactoryProvider;

  private Provider<LoginComponent.Builder> loginFragmentInjectorFactoryProvider;

  private Provider<RegisterComponent.Builder> registerFragmentInjectorFactoryProvider;

  // The two info fragments use the plain AndroidInjector.Factory type and not a named builder
  // interface.
  private Provider<AndroidInjector.Factory<InfoWebPageFragment>> infoWebPageFragmentInjectorFactoryProvider;

  private Provider<AndroidInjector.Factory<InfoTabsFragment>> infoTabsFragmentInjectorFactoryProvider;

  // Both fields are set before initialize, although initialize itself works only from its
  // parameters.
  private DaggerAppComponent(AppModule appModuleParam, MotorsApplication applicationParam) {
    this.application = applicationParam;
    this.appModule = appModuleParam;
    initialize(appModuleParam, applicationParam);
  }

  // The only way in: the constructor is private, and the builder requires the application.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // The map is built again on every call. The dispatcher looks up the exact runtime class of the
  // object being injected, so a subclass of a listed screen, or a screen left out of this map, has
  // no factory and its injection fails with an IllegalArgumentException. The size hint of 38
  // equals the number of entries.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // The raw Provider casts let builder types of different shapes sit under one value type; at
    // injection time the dispatcher still uses each one as an AndroidInjector.Factory.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(38)
        .put(MainActivity.class, (Provider) mainActivityInjectorFactoryProvider)
        .put(SearchActivity.class, (Provider) searchActivityInjectorFactoryProvider)
        .put(LoginActivity.class, (Provider) loginActivityInjectorFactoryProvider)
        .put(InfoActivity.class, (Provider) infoActivityInjectorFactoryProvider)
        .put(CarouselImageViewActivity.class, (Provider) carouselImageViewActivityInjectorFactoryProvider)
        .put(MainFragment.class, (Provider) mainFragmentInjectorFactoryProvider)
        .put(BuyFragment.class, (Provider) buyFragmentInjectorFactoryProvider)
        .put(DealerCarsFragment.class, (Provider) dealerCarsFragmentInjectorFactoryProvider)
        .put(TaxFragment.class, (Provider) taxFragmentInjectorFactoryProvider)
        .put(BuyDetailFragment.class, (Provider) buyDetailFragmentInjectorFactoryProvider)
        .put(ShortlistFragment.class, (Provider) shortlistFragmentInjectorFactoryProvider)
        .put(SettingsFragment.class, (Provider) settingsFragmentInjectorFactoryProvider)
        .put(SavedSearchesFragment.class, (Provider) savedSearchesFragmentInjectorFactoryProvider)
        .put(MotorsMapActivity.class, (Provider) motorsMapActivityInjectorFactoryProvider)
        .put(AboutFragment.class, (Provider) aboutFragmentInjectorFactoryProvider)
        .put(EmailActivityFragment.class, (Provider) emailActivityFragmentInjectorFactoryProvider)
        .put(AgeMileageFragment.class, (Provider) ageMileageFragmentInjectorFactoryProvider)
        .put(BodyStyleFragment.class, (Provider) bodyStyleFragmentInjectorFactoryProvider)
        .put(BudgetFragment.class, (Provider) budgetFragmentInjectorFactoryProvider)
        .put(ColoursFragment.class, (Provider) coloursFragmentInjectorFactoryProvider)
        .put(EngineFragment.class, (Provider) engineFragmentInjectorFactoryProvider)
        .put(JustListFragment.class, (Provider) justListFragmentInjectorFactoryProvider)
        .put(KeywordFragment.class, (Provider) keywordFragmentInjectorFactoryProvider)
        .put(MakeFragment.class, (Provider) makeFragmentInjectorFactoryProvider)
        .put(MoreOptionsFragment.class, (Provider) moreOptionsFragmentInjectorFactoryProvider)
        .put(PerformanceFragment.class, (Provider) performanceFragmentInjectorFactoryProvider)
        .put(RunningCostsFragment.class, (Provider) runningCostsFragmentInjectorFactoryProvider)
        .put(TowingWeightFragment.class, (Provider) towingWeightFragmentInjectorFactoryProvider)
        .put(EvHybridOptionsFragment.class, (Provider) evHybridOptionsFragmentInjectorFactoryProvider)
        .put(ModelTrimFragment.class, (Provider) modelTrimFragmentInjectorFactoryProvider)
        .put(VehicleHistoryFragment.class, (Provider) vehicleHistoryFragmentInjectorFactoryProvider)
        .put(MakeModelTrimPagerFragment.class, (Provider) makeModelTrimPagerFragmentInjectorFactoryProvider)
        .put(SearchFragment.class, (Provider) searchFragmentInjectorFactoryProvider)
        .put(IntroPageFragment.class, (Provider) introPageFragmentInjectorFactoryProvider)
        .put(LoginFragment.class, (Provider) loginFragmentInjectorFactoryProvider)
        .put(RegisterFragment.class, (Provider) registerFragmentInjectorFactoryProvider)
        .put(InfoWebPageFragment.class, (Provider) infoWebPageFragmentInjectorFactoryProvider)
        .put(InfoTabsFragment.class, (Provider) infoTabsFragmentInjectorFactoryProvider)
        .build();
  }

  // Each call makes a new dispatcher over a freshly built map, with an empty string-keyed map
  // beside it. Every injection method calls it, so each screen receives its own dispatcher, backed
  // by the same provider fields.
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  // Fills the injector-factory providers first and then the module-backed providers. The anonymous
  // providers read nothing at this point, but each module factory stores the Provider references
  // it is given, so those lines must keep their dependency order.
  private void initialize(final AppModule appModuleParam, final MotorsApplication applicationParam) {
    // The anonymous providers create factories only when get() is called, after the component is
    // fully built, so they may be assigned before the singletons they lead to.
    this.mainActivityInjectorFactoryProvider = new Provider<MainActivitySubcomponent.Builder>() {
      @Override
      public MainActivitySubcomponent.Builder get() {
        return new MainActivitySubcomponentFactory();
      }
    };
    this.searchActivityInjectorFactoryProvider = new Provider<SearchActivitySubcomponent.Builder>() {
      @Override
      public SearchActivitySubcomponent.Builder get() {
        return new SearchActivitySubcomponentFactory();
      }
    };
    this.loginActivityInjectorFactoryProvider = new Provider<LoginActivitySubcomponent.Builder>() {
      @Override
      public LoginActivitySubcomponent.Builder get() {
        return new LoginActivitySubcomponentFactory();
      }
    };
    this.infoActivityInjectorFactoryProvider = new Provider<InfoActivitySubcomponent.Builder>() {
      @Override
      public InfoActivitySubcomponent.Builder get() {
        return new InfoActivitySubcomponentFactory();
      }
    };
    this.carouselImageViewActivityInjectorFactoryProvider = new Provider<CarouselImageViewSubcomponent.Builder>() {
      @Override
      public CarouselImageViewSubcomponent.Builder get() {
        return new CarouselImageViewSubcomponentFactory();
      }
    };
    // The fragment factories follow the same pattern as the activity ones: a new factory object on
    // each get.
    this.mainFragmentInjectorFactoryProvider = new Provider<MainFragmentSubcomponent.MainFragmentSubcomponentFactory>() {
      @Override
      public MainFragmentSubcomponent.MainFragmentSubcomponentFactory get() {
        return new MainFragmentSubcomponentFactoryImpl();
      }
    };
    this.buyFragmentInjectorFactoryProvider = new Provider<BuyFragmentSubcomponent.BuyFragmentSubcomponentFactory>() {
      @Override
      public BuyFragmentSubcomponent.BuyFragmentSubcomponentFactory get() {
        return new BuyFragmentSubcomponentFactoryImpl();
      }
    };
    this.dealerCarsFragmentInjectorFactoryProvider = new Provider<DealerCarsFragmentSubcomponent.DealerCarsFragmentSubcomponentFactory>() {
      @Override
      public DealerCarsFragmentSubcomponent.DealerCarsFragmentSubcomponentFactory get() {
        return new DealerCarsFragmentSubcomponentFactoryImpl();
      }
    };
    this.taxFragmentInjectorFactoryProvider = new Provider<TaxFragmentSubcomponent.TaxFragmentSubcomponentFactory>() {
      @Override
      public TaxFragmentSubcomponent.TaxFragmentSubcomponentFactory get() {
        return new TaxFragmentSubcomponentFactoryImpl();
      }
    };
    this.buyDetailFragmentInjectorFactoryProvider = new Provider<BuyDetailFragmentSubcomponent.BuyDetailFragmentSubcomponentFactory>() {
      @Override
      public BuyDetailFragmentSubcomponent.BuyDetailFragmentSubcomponentFactory get() {
        return new BuyDetailFragmentSubcomponentFactoryImpl();
      }
    };
    this.shortlistFragmentInjectorFactoryProvider = new Provider<ShortlistFragmentSubcomponent.ShortlistFragmentSubcomponentFactory>() {
      @Override
      public ShortlistFragmentSubcomponent.ShortlistFragmentSubcomponentFactory get() {
        return new ShortlistFragmentSubcomponentFactoryImpl();
      }
    };
    this.settingsFragmentInjectorFactoryProvider = new Provider<SettingsFragmentSubcomponent.SettingsFragmentSubcomponentFactory>() {
      @Override
      public SettingsFragmentSubcomponent.SettingsFragmentSubcomponentFactory get() {
        return new SettingsFragmentSubcomponentFactoryImpl();
      }
    };
    this.savedSearchesFragmentInjectorFactoryProvider = new Provider<SavedSearchesFragmentSubcomponent.SavedSearchesFragmentSubcomponentFactory>() {
      @Override
      public SavedSearchesFragmentSubcomponent.SavedSearchesFragmentSubcomponentFactory get() {
        return new SavedSearchesFragmentSubcomponentFactoryImpl();
      }
    };
    // MotorsMapActivity sits among the fragment factories, but it is injected through the activity
    // member injector in MotorsMapActivitySubcomponentImpl.
    this.motorsMapActivityInjectorFactoryProvider = new Provider<MotorsMapActivitySubcomponent.Builder>() {
      @Override
      public MotorsMapActivitySubcomponent.Builder get() {
        return new MotorsMapActivitySubcomponentFactory();
      }
    };
    this.aboutFragmentInjectorFactoryProvider = new Provider<AboutFragmentSubcomponent.AboutFragmentSubcomponentFactory>() {
      @Override
      public AboutFragmentSubcomponent.AboutFragmentSubcomponentFactory get() {
        return new AboutFragmentSubcomponentFactoryImpl();
      }
    };
    this.emailActivityFragmentInjectorFactoryProvider = new Provider<EmailActivityFragmentSubcomponent.EmailActivityFragmentSubcomponentFactory>() {
      @Override
      public EmailActivityFragmentSubcomponent.EmailActivityFragmentSubcomponentFactory get() {
        return new EmailActivityFragmentSubcomponentFactoryImpl();
      }
    };
    this.ageMileageFragmentInjectorFactoryProvider = new Provider<AgeMileageFragmentSubcomponent.AgeMileageFragmentSubcomponentFactory>() {
      @Override
      public AgeMileageFragmentSubcomponent.AgeMileageFragmentSubcomponentFactory get() {
        return new AgeMileageFragmentSubcomponentFactoryImpl();
      }
    };
    this.bodyStyleFragmentInjectorFactoryProvider = new Provider<BodyStyleFragmentSubcomponent.BodyStyleFragmentSubcomponentFactory>() {
      @Override
      public BodyStyleFragmentSubcomponent.BodyStyleFragmentSubcomponentFactory get() {
        return new BodyStyleFragmentSubcomponentFactoryImpl();
      }
    };
    this.budgetFragmentInjectorFactoryProvider = new Provider<BudgetFragmentSubcomponent.BudgetFragmentSubcomponentFactory>() {
      @Override
      public BudgetFragmentSubcomponent.BudgetFragmentSubcomponentFactory get() {
        return new BudgetFragmentSubcomponentFactoryImpl();
      }
    };
    this.coloursFragmentInjectorFactoryProvider = new Provider<ColoursFragmentSubcomponent.ColoursFragmentSubcomponentFactory>() {
      @Override
      public ColoursFragmentSubcomponent.ColoursFragmentSubcomponentFactory get() {
        return new ColoursFragmentSubcomponentFactoryImpl();
      }
    };
    this.engineFragmentInjectorFactoryProvider = new Provider<EngineFragmentSubcomponent.EngineFragmentSubcomponentFactory>() {
      @Override
      public EngineFragmentSubcomponent.EngineFragmentSubcomponentFactory get() {
        return new EngineFragmentSubcomponentFactoryImpl();
      }
    };
    this.justListFragmentInjectorFactoryProvider = new Provider<JustListFragmentSubcomponent.JustListFragmentSubcomponentFactory>() {
      @Override
      public JustListFragmentSubcomponent.JustListFragmentSubcomponentFactory get() {
        return new JustListFragmentSubcomponentFactoryImpl();
      }
    };
    this.keywordFragmentInjectorFactoryProvider = new Provider<KeywordFragmentSubcomponent.KeywordFragmentSubcomponentFactory>() {
      @Override
      public KeywordFragmentSubcomponent.KeywordFragmentSubcomponentFactory get() {
        return new KeywordFragmentSubcomponentFactoryImpl();
      }
    };
    this.makeFragmentInjectorFactoryProvider = new Provider<MakeFragmentSubcomponent.MakeFragmentSubcomponentFactory>() {
      @Override
      public MakeFragmentSubcomponent.MakeFragmentSubcomponentFactory get() {
        return new MakeFragmentSubcomponentFactoryImpl();
      }
    };
    this.moreOptionsFragmentInjectorFactoryProvider = new Provider<MoreOptionsFragmentSubcomponent.MoreOptionsFragmentSubcomponentFactory>() {
      @Override
      public MoreOptionsFragmentSubcomponent.MoreOptionsFragmentSubcomponentFactory get() {
        return new MoreOptionsFragmentSubcomponentFactoryImpl();
      }
    };
    this.performanceFragmentInjectorFactoryProvider = new Provider<PerformanceFragmentSubcomponent.PerformanceFragmentSubcomponentFactory>() {
      @Override
      public PerformanceFragmentSubcomponent.PerformanceFragmentSubcomponentFactory get() {
        return new PerformanceFragmentSubcomponentFactoryImpl();
      }
    };
    this.runningCostsFragmentInjectorFactoryProvider = new Provider<RunningCostsFragmentSubcomponent.RunningCostsFragmentSubcomponentFactory>() {
      @Override
      public RunningCostsFragmentSubcomponent.RunningCostsFragmentSubcomponentFactory get() {
        return new RunningCostsFragmentSubcomponentFactoryImpl();
      }
    };
    this.towingWeightFragmentInjectorFactoryProvider = new Provider<TowingWeightFragmentSubcomponent.TowingWeightFragmentSubcomponentFactory>() {
      @Override
      public TowingWeightFragmentSubcomponent.TowingWeightFragmentSubcomponentFactory get() {
        return new TowingWeightFragmentSubcomponentFactoryImpl();
      }
    };
    // The four search.di injectors use their own factory interfaces and not the main.o
    // subcomponent shape.
    this.evHybridOptionsFragmentInjectorFactoryProvider = new Provider<EvHybridOptionsFragmentInjector.EvHybridOptionsFragmentInjectorFactory>() {
      @Override
      public EvHybridOptionsFragmentInjector.EvHybridOptionsFragmentInjectorFactory get() {
        return new EvHybridOptionsFragmentInjectorFactoryImpl();
      }
    };
    this.modelTrimFragmentInjectorFactoryProvider = new Provider<ModelTrimFragmentInjector.ModelTrimFragmentInjectorFactory>() {
      @Override
      public ModelTrimFragmentInjector.ModelTrimFragmentInjectorFactory get() {
        return new ModelTrimFragmentInjectorFactoryImpl();
      }
    };
    this.vehicleHistoryFragmentInjectorFactoryProvider = new Provider<VehicleHistoryFragmentInjector.VehicleHistoryFragmentInjectorFactory>() {
      @Override
      public VehicleHistoryFragmentInjector.VehicleHistoryFragmentInjectorFactory get() {
        return new VehicleHistoryFragmentInjectorFactoryImpl();
      }
    };
    this.makeModelTrimPagerFragmentInjectorFactoryProvider = new Provider<MakeModelTrimPagerFragmentInjector.MakeModelTrimPagerFragmentInjectorFactory>() {
      @Override
      public MakeModelTrimPagerFragmentInjector.MakeModelTrimPagerFragmentInjectorFactory get() {
        return new MakeModelTrimPagerFragmentInjectorFactoryImpl();
      }
    };
    this.searchFragmentInjectorFactoryProvider = new Provider<SearchFragmentSubcomponent.SearchFragmentSubcomponentFactory>() {
      @Override
      public SearchFragmentSubcomponent.SearchFragmentSubcomponentFactory get() {
        return new SearchFragmentSubcomponentFactoryImpl();
      }
    };
    // The intro, login and register pages are keyed to builders from di.components.
    this.introPageFragmentInjectorFactoryProvider = new Provider<IntroPageComponent.Builder>() {
      @Override
      public IntroPageComponent.Builder get() {
        return new IntroPageComponentFactory();
      }
    };
    this.loginFragmentInjectorFactoryProvider = new Provider<LoginComponent.Builder>() {
      @Override
      public LoginComponent.Builder get() {
        return new LoginComponentFactory();
      }
    };
    this.registerFragmentInjectorFactoryProvider = new Provider<RegisterComponent.Builder>() {
      @Override
      public RegisterComponent.Builder get() {
        return new RegisterComponentFactory();
      }
    };
    // InfoWebPage and InfoTabs are the last two entries, matching the end of the map.
    this.infoWebPageFragmentInjectorFactoryProvider = new Provider<AndroidInjector.Factory<InfoWebPageFragment>>() {
      @Override
      public AndroidInjector.Factory<InfoWebPageFragment> get() {
        return new InfoWebPageFragmentInjectorFactory();
      }
    };
    this.infoTabsFragmentInjectorFactoryProvider = new Provider<AndroidInjector.Factory<InfoTabsFragment>>() {
      @Override
      public AndroidInjector.Factory<InfoTabsFragment> get() {
        return new InfoTabsFragmentInjectorFactory();
      }
    };
    // From here on, the order matters: each provider passed into a factory must already be
    // assigned, or the factory would keep the null value that the field held at that moment.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Context is not wrapped in DoubleCheck, so any memoized provider built from it, such as
    // OkHttpClient, keeps the Context it first received.
    this.provideContextProvider = ContextFactory.create(appModuleParam, applicationProvider);
    // DoubleCheck creates the value on the first get and returns that same value to every later
    // caller, using a double-checked lock for threads.
    this.provideSharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(appModuleParam, applicationProvider));
    this.provideGsonProvider = DoubleCheck.provider(GsonFactory.create(appModuleParam));
    // The HTTP client needs Context, so it comes after 825.
    this.provideOkHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(appModuleParam, provideContextProvider));
    // Retrofit takes both Gson and OkHttpClient, so it follows both of them.
    this.provideRetrofitProvider = DoubleCheck.provider(RetrofitFactory.create(appModuleParam, provideGsonProvider, provideOkHttpClientProvider));
    // The car search data and the data at 831 are both read back through Gson from
    // SharedPreferences.
    this.provideCarSearchDataProvider = DoubleCheck.provider(CarSearchDataFactory.create(appModuleParam, provideGsonProvider, provideSharedPreferencesProvider));
    this.provideCanSearchDataProvider = DoubleCheck.provider(ProvideSearchDataFactory.create(appModuleParam, provideGsonProvider, provideSharedPreferencesProvider));
    // The merged SearchData needs both providers above and the preferences, so it must come after
    // 830 and 831.
    this.provideSearchDataProvider = DoubleCheck.provider(SearchDataMergeFactory.create(appModuleParam, provideCarSearchDataProvider, provideCanSearchDataProvider, provideSharedPreferencesProvider));
    // The user store depends on the merged search data, which is why it comes after 832.
    this.provideUserStoreProvider = DoubleCheck.provider(UserStoreFactory.create(appModuleParam, provideGsonProvider, provideSharedPreferencesProvider, provideSearchDataProvider));
    // The data holder wraps the merged search data only.
    this.provideDataHolderProvider = DoubleCheck.provider(DataHolderFactory.create(appModuleParam, provideSearchDataProvider));
    this.provideUserDetailProvider = DoubleCheck.provider(UserDetailFactory.create(appModuleParam, provideGsonProvider, provideSharedPreferencesProvider));
    // The User is derived from the memoized user detail and the preferences.
    this.provideUserProvider = DoubleCheck.provider(ProvideUserDetailsFactory.create(appModuleParam, provideUserDetailProvider, provideSharedPreferencesProvider));
    this.provideToken1Provider = DoubleCheck.provider(TokenOneFactory.create(appModuleParam));
    // Built from the first token provider, which must already be set at 837.
    this.provideToken2Provider = DoubleCheck.provider(TokenTwoFactory.create(appModuleParam, provideToken1Provider));
    // The ApiClient takes nine inputs, so it must come after all of them. A change to its inputs
    // must keep this line below each provider it uses.
    this.provideSessionProvider = DoubleCheck.provider(AppServiceFactory.create(appModuleParam, provideContextProvider, provideRetrofitProvider, provideSearchDataProvider, provideGsonProvider, provideUserStoreProvider, provideUserProvider, provideToken1Provider, provideToken2Provider));
    // The three shortlist providers each take the memoized user store, so all three lists come
    // from one AppPreferences.
    this.provideLocalShortlistProvider = DoubleCheck.provider(LocalShortlistFactory.create(appModuleParam, provideUserStoreProvider));
    this.provideSentShortlistProvider = DoubleCheck.provider(SentShortlistFactory.create(appModuleParam, provideUserStoreProvider));
    this.provideDeletedShortlistProvider = DoubleCheck.provider(DeletedShortlistFactory.create(appModuleParam, provideUserStoreProvider));
  }

  @Override
  public void inject(MotorsApplication app) {
    // Called once by the application with itself; the result of injectMotorsApplication is
    // discarded.
    injectMotorsApplication(app);
  }

  private MotorsApplication injectMotorsApplication(MotorsApplication instance) {
    // Sets the application's AndroidInjector field. The activities and fragments later reach this
    // dispatcher through the application.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  private static final class Builder implements AppComponent.Builder {
    private MotorsApplication application;

    @Override
    public Builder application(MotorsApplication application) {
      // checkNotNull throws a NullPointerException here, so a null application fails at the setter
      // and not at build time.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws an IllegalStateException if application() was never called.
      Preconditions.checkBuilderRequirement(application, MotorsApplication.class);
      // Each build makes a new AppModule, so two components built this way share no singletons.
      return new DaggerAppComponent(new AppModule(), application);
    }
  }

  private final class MainActivitySubcomponentFactory implements MainActivitySubcomponent.Builder {
    @Override
    public MainActivitySubcomponent create(MainActivity arg0) {
      // A null screen fails here with a NullPointerException before any injector is made.
      Preconditions.checkNotNull(arg0);
      // The injector does not keep arg0; inject receives the screen again.
      return new MainActivitySubcomponentImpl(arg0);
    }
  }

  private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    /**
     * The argument is ignored; all state lives in the outer component.
     */
    private MainActivitySubcomponentImpl(MainActivity arg0) {
    }

    @Override
    public void inject(MainActivity arg0) {
      injectMainActivity(arg0);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      // Every injector sets the AndroidInjector field first, so the screen can inject its own
      // child fragments through the same dispatcher.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // MainActivity's presenter gets the activity as its view plus eight shared objects: user
      // detail, user store, user, the three SearchData values, and the local and sent shortlists,
      // but not the deleted one.
      MainPartInjector.injectMainPart(instance, MainPresenterFactory.newInstance(instance, provideUserDetailProvider.get(), provideUserStoreProvider.get(), provideUserProvider.get(), provideSearchDataProvider.get(), provideCarSearchDataProvider.get(), provideCanSearchDataProvider.get(), provideLocalShortlistProvider.get(), provideSentShortlistProvider.get()));
      // The fragment manager is taken from the activity itself; the activity must be the one being
      // injected.
      MainActivityModule.injectFragmentManager(instance, BaseActivityModule_ProvideActivityFragmentManagerFactory.proxyProvideActivityFragmentManager(instance));
      return instance;
    }
  }

  private final class SearchActivitySubcomponentFactory implements SearchActivitySubcomponent.Builder {
    @Override
    public SearchActivitySubcomponent create(SearchActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SearchActivitySubcomponentImpl(arg0);
    }
  }

  private final class SearchActivitySubcomponentImpl implements SearchActivitySubcomponent {
    private SearchActivitySubcomponentImpl(SearchActivity arg0) {
    }

    @Override
    public void inject(SearchActivity arg0) {
      injectSearchActivity(arg0);
    }

    private SearchActivity injectSearchActivity(SearchActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The search activity's state presenter reads the user store and all three SearchData
      // values, and no network client.
      SearchActivityMembersInjector.injectMember(instance, SearchStatePresenterFactory.newInstance(instance, provideUserStoreProvider.get(), provideSearchDataProvider.get(), provideCarSearchDataProvider.get(), provideCanSearchDataProvider.get()));
      return instance;
    }
  }

  private final class LoginActivitySubcomponentFactory implements LoginActivitySubcomponent.Builder {
    @Override
    public LoginActivitySubcomponent create(LoginActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new LoginActivitySubcomponentImpl(arg0);
    }
  }

  private final class LoginActivitySubcomponentImpl implements LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivity arg0) {
    }

    @Override
    public void inject(LoginActivity arg0) {
      injectLoginActivity(arg0);
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The login activity's presenter needs only the activity and the user store.
      LoginActivityFieldSetter.setUser(instance, LoginPresenterFactory.newInstance(instance, provideUserStoreProvider.get()));
      return instance;
    }
  }

  private final class InfoActivitySubcomponentFactory implements InfoActivitySubcomponent.Builder {
    @Override
    public InfoActivitySubcomponent create(InfoActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new InfoActivitySubcomponentImpl(arg0);
    }
  }

  private final class InfoActivitySubcomponentImpl implements InfoActivitySubcomponent {
    private InfoActivitySubcomponentImpl(InfoActivity arg0) {
    }

    @Override
    public void inject(InfoActivity arg0) {
      injectInfoActivity(arg0);
    }

    private InfoActivity injectInfoActivity(InfoActivity instance) {
      // InfoActivity receives only the dispatcher, for its own fragments.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  private final class CarouselImageViewSubcomponentFactory implements CarouselImageViewSubcomponent.Builder {
    @Override
    public CarouselImageViewSubcomponent create(CarouselImageViewActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new CarouselImageViewSubcomponentImpl(arg0);
    }
  }

  private final class CarouselImageViewSubcomponentImpl implements CarouselImageViewSubcomponent {
    private CarouselImageViewSubcomponentImpl(CarouselImageViewActivity arg0) {
    }

    @Override
    public void inject(CarouselImageViewActivity arg0) {
      injectCarouselImageViewActivity(arg0);
    }

    private CarouselImageViewActivity injectCarouselImageViewActivity(CarouselImageViewActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The carousel receives the memoized ApiClient as its image loader, so it shares the client
      // with the presenters.
      CarouselImageViewActivityInjector.injectImageLoader(instance, provideSessionProvider.get());
      return instance;
    }
  }

  private final class MainFragmentSubcomponentFactoryImpl implements MainFragmentSubcomponent.MainFragmentSubcomponentFactory {
    @Override
    public MainFragmentSubcomponent create(MainFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MainFragmentSubcomponentImpl(arg0);
    }
  }

  private final class MainFragmentSubcomponentImpl implements MainFragmentSubcomponent {
    private MainFragmentSubcomponentImpl(MainFragment arg0) {
    }

    @Override
    public void inject(MainFragment arg0) {
      injectMainFragment(arg0);
    }

    private MainFragment injectMainFragment(MainFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The main fragment's presenter takes eleven shared objects: ApiClient, user detail, data
      // holder, user store, user, the three SearchData values, and all three shortlist lists.
      MainFragmentPresenterBinder.bindPresenter(instance, SearchPresenterFactory.newInstance(instance, provideSessionProvider.get(), provideUserDetailProvider.get(), provideDataHolderProvider.get(), provideUserStoreProvider.get(), provideUserProvider.get(), provideSearchDataProvider.get(), provideCarSearchDataProvider.get(), provideCanSearchDataProvider.get(), provideLocalShortlistProvider.get(), provideSentShortlistProvider.get(), provideDeletedShortlistProvider.get()));
      return instance;
    }
  }

  private final class BuyFragmentSubcomponentFactoryImpl implements BuyFragmentSubcomponent.BuyFragmentSubcomponentFactory {
    @Override
    public BuyFragmentSubcomponent create(BuyFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new BuyFragmentSubcomponentImpl(arg0);
    }
  }

  private final class BuyFragmentSubcomponentImpl implements BuyFragmentSubcomponent {
    private BuyFragmentSubcomponentImpl(BuyFragment arg0) {
    }

    @Override
    public void inject(BuyFragment arg0) {
      injectBuyFragment(arg0);
    }

    private BuyFragment injectBuyFragment(BuyFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // BuyFragment and DealerCarsFragment receive presenters built by the same factory with the
      // same arguments; each injection makes a new presenter.
      BuyFragmentInjector.injectPresenter(instance, SearchResultsPresenter_Factory.newInstance(instance, provideSearchDataProvider.get(), provideSessionProvider.get(), provideUserStoreProvider.get(), provideUserProvider.get(), provideLocalShortlistProvider.get(), provideSentShortlistProvider.get(), provideDeletedShortlistProvider.get()));
      // The child fragment manager comes from the fragment, so the fragment must already exist
      // when this runs.
      BuyFragmentInjector.injectChildFragmentManager(instance, BaseFragmentModule_ProvideChildFragmentManagerFactory.proxyProvideChildFragmentManager(instance));
      return instance;
    }
  }

  private final class DealerCarsFragmentSubcomponentFactoryImpl implements DealerCarsFragmentSubcomponent.DealerCarsFragmentSubcomponentFactory {
    @Override
    public DealerCarsFragmentSubcomponent create(DealerCarsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new DealerCarsFragmentSubcomponentImpl(arg0);
    }
  }

  private final class DealerCarsFragmentSubcomponentImpl implements DealerCarsFragmentSubcomponent {
    private DealerCarsFragmentSubcomponentImpl(DealerCarsFragment arg0) {
    }

    @Override
    public void inject(DealerCarsFragment arg0) {
      injectDealerCarsFragment(arg0);
    }

    private DealerCarsFragment injectDealerCarsFragment(DealerCarsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      DealerCarsFragmentInjector.injectPresenter(instance, SearchResultsPresenter_Factory.newInstance(instance, provideSearchDataProvider.get(), provideSessionProvider.get(), provideUserStoreProvider.get(), provideUserProvider.get(), provideLocalShortlistProvider.get(), provideSentShortlistProvider.get(), provideDeletedShortlistProvider.get()));
      DealerCarsFragmentInjector.injectChildFragmentManager(instance, BaseFragmentModule_ProvideChildFragmentManagerFactory.proxyProvideChildFragmentManager(instance));
      // getActivity() is cast to AppCompatActivity, so this fragment has to be attached to such an
      // activity when it is injected, or the cast throws a ClassCastException.
      DealerCarsFragmentInjector.injectActivityFragmentManager(instance, BaseActivityModule_ProvideActivityFragmentManagerFactory.proxyProvideActivityFragmentManager((AppCompatActivity) instance.getActivity()));
      return instance;
    }
  }

  private final class TaxFragmentSubcomponentFactoryImpl implements TaxFragmentSubcomponent.TaxFragmentSubcomponentFactory {
    @Override
    public TaxFragmentSubcomponent create(TaxFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TaxFragmentSubcomponentImpl(arg0);
    }
  }

  private final class TaxFragmentSubcomponentImpl implements TaxFragmentSubcomponent {
    private TaxFragmentSubcomponentImpl(TaxFragment arg0) {
    }

    @Override
    public void inject(TaxFragment arg0) {
      injectTaxFragment(arg0);
    }

    private TaxFragment injectTaxFragment(TaxFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // TaxFragment gets the dispatcher and nothing else.
      return instance;
    }
  }

  private final class BuyDetailFragmentSubcomponentFactoryImpl implements BuyDetailFragmentSubcomponent.BuyDetailFragmentSubcomponentFactory {
    @Override
    public BuyDetailFragmentSubcomponent create(BuyDetailFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new BuyDetailFragmentSubcomponentImpl(arg0);
    }
  }

  private final class BuyDetailFragmentSubcomponentImpl implements BuyDetailFragmentSubcomponent {
    private BuyDetailFragmentSubcomponentImpl(BuyDetailFragment arg0) {
    }

    @Override
    public void inject(BuyDetailFragment arg0) {
      injectBuyDetailFragment(arg0);
    }

    private BuyDetailFragment injectBuyDetailFragment(BuyDetailFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The detail page's presenter takes Gson and SharedPreferences directly, besides the
      // ApiClient, user store, merged SearchData, user and all three shortlist lists.
      BuyDetailFragmentInjector.injectPresenter(instance, ShortlistPresenterFactory.newInstance(instance, provideSessionProvider.get(), provideGsonProvider.get(), provideUserStoreProvider.get(), provideSharedPreferencesProvider.get(), provideSearchDataProvider.get(), provideUserProvider.get(), provideLocalShortlistProvider.get(), provideSentShortlistProvider.get(), provideDeletedShortlistProvider.get()));
      return instance;
    }
  }

  private final class ShortlistFragmentSubcomponentFactoryImpl implements ShortlistFragmentSubcomponent.ShortlistFragmentSubcomponentFactory {
    @Override
    public ShortlistFragmentSubcomponent create(ShortlistFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ShortlistFragmentSubcomponentImpl(arg0);
    }
  }

  private final class ShortlistFragmentSubcomponentImpl implements ShortlistFragmentSubcomponent {
    private ShortlistFragmentSubcomponentImpl(ShortlistFragment arg0) {
    }

    @Override
    public void inject(ShortlistFragment arg0) {
      injectShortlistFragment(arg0);
    }

    private ShortlistFragment injectShortlistFragment(ShortlistFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The shortlist page's presenter takes the widest set: ApiClient, user detail, user store,
      // user, Gson, all three SearchData values and all three shortlist lists.
      ShortlistPresenterInjector.injectPresenter(instance, ShortlistPresenterImpl_Factory.newInstance(instance, provideSessionProvider.get(), provideUserDetailProvider.get(), provideUserStoreProvider.get(), provideUserProvider.get(), provideGsonProvider.get(), provideSearchDataProvider.get(), provideCarSearchDataProvider.get(), provideCanSearchDataProvider.get(), provideLocalShortlistProvider.get(), provideSentShortlistProvider.get(), provideDeletedShortlistProvider.get()));
      return instance;
    }
  }

  private final class SettingsFragmentSubcomponentFactoryImpl implements SettingsFragmentSubcomponent.SettingsFragmentSubcomponentFactory {
    @Override
    public SettingsFragmentSubcomponent create(SettingsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SettingsFragmentSubcomponentImpl(arg0);
    }
  }

  private final class SettingsFragmentSubcomponentImpl implements SettingsFragmentSubcomponent {
    private SettingsFragmentSubcomponentImpl(SettingsFragment arg0) {
    }

    @Override
    public void inject(SettingsFragment arg0) {
      injectSettingsFragment(arg0);
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The settings page gets a presenter built from the ApiClient, user store, user detail,
      // user, merged SearchData and Gson.
      SettingsFragmentInjector.inject(instance, AccountPresenterFactory.newInstance(instance, provideSessionProvider.get(), provideUserStoreProvider.get(), provideUserDetailProvider.get(), provideUserProvider.get(), provideSearchDataProvider.get(), provideGsonProvider.get()));
      return instance;
    }
  }

  private final class SavedSearchesFragmentSubcomponentFactoryImpl implements SavedSearchesFragmentSubcomponent.SavedSearchesFragmentSubcomponentFactory {
    @Override
    public SavedSearchesFragmentSubcomponent create(SavedSearchesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SavedSearchesFragmentSubcomponentImpl(arg0);
    }
  }

  private final class SavedSearchesFragmentSubcomponentImpl implements SavedSearchesFragmentSubcomponent {
    private SavedSearchesFragmentSubcomponentImpl(SavedSearchesFragment arg0) {
    }

    @Override
    public void inject(SavedSearchesFragment arg0) {
      injectSavedSearchesFragment(arg0);
    }

    private SavedSearchesFragment injectSavedSearchesFragment(SavedSearchesFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // Saved searches use the ApiClient, user detail and all three SearchData values, and no
      // shortlist lists.
      SavedSearchesFragmentPresenterBinder.bindPresenter(instance, SavedSearchPresenterImpl_Factory.newInstance(instance, provideSessionProvider.get(), provideUserDetailProvider.get(), provideSearchDataProvider.get(), provideCarSearchDataProvider.get(), provideCanSearchDataProvider.get()));
      return instance;
    }
  }

  private final class MotorsMapActivitySubcomponentFactory implements MotorsMapActivitySubcomponent.Builder {
    @Override
    public MotorsMapActivitySubcomponent create(MotorsMapActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MotorsMapActivitySubcomponentImpl(arg0);
    }
  }

  private final class MotorsMapActivitySubcomponentImpl implements MotorsMapActivitySubcomponent {
    private MotorsMapActivitySubcomponentImpl(MotorsMapActivity arg0) {
    }

    @Override
    public void inject(MotorsMapActivity arg0) {
      injectMotorsMapActivity(arg0);
    }

    private MotorsMapActivity injectMotorsMapActivity(MotorsMapActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The map presenter gets the activity as its PostcodeView, plus the ApiClient and the merged
      // SearchData. It is set here, before initViews reads it.
      MotorsMapActivityInjector.injectPresenter(instance, PostcodePresenterFactory.newInstance(instance, provideSessionProvider.get(), provideSearchDataProvider.get()));
      return instance;
    }
  }

  private final class AboutFragmentSubcomponentFactoryImpl implements AboutFragmentSubcomponent.AboutFragmentSubcomponentFactory {
    @Override
    public AboutFragmentSubcomponent create(AboutFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AboutFragmentSubcomponentImpl(arg0);
    }
  }

  private final class AboutFragmentSubcomponentImpl implements AboutFragmentSubcomponent {
    private AboutFragmentSubcomponentImpl(AboutFragment arg0) {
    }

    @Override
    public void inject(AboutFragment arg0) {
      injectAboutFragment(arg0);
    }

    private AboutFragment injectAboutFragment(AboutFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // AboutFragment gets the dispatcher and nothing else.
      return instance;
    }
  }

  private final class EmailActivityFragmentSubcomponentFactoryImpl implements EmailActivityFragmentSubcomponent.EmailActivityFragmentSubcomponentFactory {
    @Override
    public EmailActivityFragmentSubcomponent create(EmailActivityFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new EmailActivityFragmentSubcomponentImpl(arg0);
    }
  }

  private final class EmailActivityFragmentSubcomponentImpl implements EmailActivityFragmentSubcomponent {
    private EmailActivityFragmentSubcomponentImpl(EmailActivityFragment arg0) {
    }

    @Override
    public void inject(EmailActivityFragment arg0) {
      injectEmailActivityFragment(arg0);
    }

    private EmailActivityFragment injectEmailActivityFragment(EmailActivityFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // This fragment's presenter needs only the ApiClient.
      EmailActivityFragmentInjector.injectPresenter(instance, FavoritesPresenterFactory.newInstance(instance, provideSessionProvider.get()));
      return instance;
    }
  }

  private final class AgeMileageFragmentSubcomponentFactoryImpl implements AgeMileageFragmentSubcomponent.AgeMileageFragmentSubcomponentFactory {
    @Override
    public AgeMileageFragmentSubcomponent create(AgeMileageFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AgeMileageFragmentSubcomponentImpl(arg0);
    }
  }

  private final class AgeMileageFragmentSubcomponentImpl implements AgeMileageFragmentSubcomponent {
    private AgeMileageFragmentSubcomponentImpl(AgeMileageFragment arg0) {
    }

    @Override
    public void inject(AgeMileageFragment arg0) {
      injectAgeMileageFragment(arg0);
    }

    private AgeMileageFragment injectAgeMileageFragment(AgeMileageFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The filter pages from here to 1635 each get a new presenter from the same factory with the
      // same four shared objects: merged SearchData, user store, ApiClient and data holder. Their
      // filter state is therefore shared only through those singletons.
      AgeMileageFragmentMembersInjector.injectMember(instance, SearchFilterPresenterFactory.newInstance(instance, provideSearchDataProvider.get(), provideUserStoreProvider.get(), provideSessionProvider.get(), provideDataHolderProvider.get()));
      return instance;
    }
  }

  private final class BodyStyleFragmentSubcomponentFactoryImpl implements BodyStyleFragmentSubcomponent.BodyStyleFragmentSubcomponentFactory {
    @Override
    public BodyStyleFragmentSubcomponent create(BodyStyleFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new BodyStyleFragmentSubcomponentImpl(arg0);
    }
  }

  private final class BodyStyleFragmentSubcomponentImpl implements BodyStyleFragmentSubcomponent {
    private BodyStyleFragmentSubcomponentImpl(BodyStyleFragment arg0) {
    }

    @Override
    public void inject(BodyStyleFragment arg0) {
      injectBodyStyleFragment(arg0);
    }

    private BodyStyleFragment injectBodyStyleFragment(BodyStyleFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The body style page receives its own presenter instance, not the one built for the age and
      // mileage page.
      BodyStyleFragmentMembersInjector.injectMember(instance, SearchFilterPresenterFactory.newInstance(instance, provideSearchDataProvider.get(), provideUserStoreProvider.get(), provideSessionProvider.get(), provideDataHolderProvider.get()));
      return instance;
    }
  }

  private final class BudgetFragmentSubcomponentFactoryImpl implements BudgetFragmentSubcomponent.BudgetFragmentSubcomponentFactory {
    @Override
    public BudgetFragmentSubcomponent create(BudgetFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new BudgetFragmentSubcomponentImpl(arg0);
    }
  }

  private final class BudgetFragmentSubcomponentImpl implements BudgetFragmentSubcomponent {
    private BudgetFragmentSubcomponentImpl(BudgetFragment arg0) {
    }

    @Override
    public void inject(BudgetFragment arg0) {
      injectBudgetFragment(arg0);
    }

    private BudgetFragment injectBudgetFragment(BudgetFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The budget page uses the same four arguments in the same order as the other filter pages.
      BudgetFragmentMembersInjector.injectMember(instance, SearchFilterPresenterFactory.newInstance(instance, provideSearchDataProvider.get(), provideUserStoreProvider.get(), provideSessionProvider.get(), provideDataHolderProvider.get()));
      return instance;
    }
  }

  private final class ColoursFragmentSubcomponentFactoryImpl implements ColoursFragmentSubcomponent.ColoursFragmentSubcomponentFactory {
    @Override
    public ColoursFragmentSubcomponent create(ColoursFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ColoursFragmentSubcomponentImpl(arg0);
    }
  }

  private final class ColoursFragmentSubcomponentImpl implements ColoursFragmentSubcomponent {
    private ColoursFragmentSubcomponentImpl(ColoursFragment arg0) {
    }

    @Override
    public void inject(ColoursFragment arg0) {
      injectColoursFragment(arg0);
    }

    private ColoursFragment injectColoursFragment(ColoursFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The colours page is injected the same way; a change to the factory's parameters must be
      // made on every filter page.
      ColoursFragmentMembersInjector.injectMember(instance, SearchFilterPresenterFactory.newInstance(instance, provideSearchDataProvider.get(), provideUserStoreProvider.get(), provideSessionProvider.get(), provideDataHolderProvider.get()));
      return instance;
    }
  }

  private final class EngineFragmentSubcomponentFactoryImpl implements EngineFragmentSubcomponent.EngineFragmentSubcomponentFactory {
    @Override
    public EngineFragmentSubcomponent create(EngineFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new EngineFragmentSubcomponentImpl(arg0);
    }
  }

  private final class EngineFragmentSubcomponentImpl implements EngineFragmentSubcomponent {
    private EngineFragmentSubcomponentImpl(EngineFragment arg0) {
    }

    @Override
    public void inject(EngineFragment arg0) {
      injectEngineFragment(arg0);
    }

    private EngineFragment injectEngineFragment(EngineFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The engine page's presenter is built when the page is injected, not shared across pages.
      EngineFragmentMembersInjector.injectMember(instance, SearchFilterPresenterFactory.newInstance(instance, provideSearchDataProvider.get(), provideUserStoreProvider.get(), provideSessionProvider.get(), provideDataHolderProvider.get()));
      return instance;
    }
  }

  private final class JustListFragmentSubcomponentFactoryImpl implements JustListFragmentSubcomponent.JustListFragmentSubcomponentFactory {
    @Override
    public JustListFragmentSubcomponent create(JustListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new JustListFragmentSubcomponentImpl(arg0);
    }
  }

  private final class JustListFragmentSubcomponentImpl implements JustListFragmentSubcomponent {
    private JustListFragmentSubcomponentImpl(JustListFragment arg0) {
    }

    @Override
    public void inject(JustListFragment arg0) {
      injectJustListFragment(arg0);
    }

    private JustListFragment injectJustListFragment(JustListFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // JustListFragment gets the same filter presenter type as the named filter pages.
      JustListFragmentMembersInjector.injectMember(instance, SearchFilterPresenterFactory.newInstance(instance, provideSearchDataProvider.get(), provideUserStoreProvider.get(), provideSessionProvider.get(), provideDataHolderProvider.get()));
      return instance;
    }
  }

  private final class KeywordFragmentSubcomponentFactoryImpl implements KeywordFragmentSubcomponent.KeywordFragmentSubcomponentFactory {
    @Override
    public KeywordFragmentSubcomponent create(KeywordFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new KeywordFragmentSubcomponentImpl(arg0);
    }
  }

  private final class KeywordFragmentSubcomponentImpl implements KeywordFragmentSubcomponent {
    private KeywordFragmentSubcomponentImpl(KeywordFragment arg0) {
    }

    @Override
    public void inject(KeywordFragment arg0) {
      injectKeywordFragment(arg0);
    }

    private KeywordFragment injectKeywordFragment(KeywordFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The keyword page also receives the data holder, built from the merged SearchData at 834.
      KeywordFragmentMembersInjector.injectMember(instance, SearchFilterPresenterFactory.newInstance(instance, provideSearchDataProvider.get(), provideUserStoreProvider.get(), provideSessionProvider.get(), provideDataHolderProvider.get()));
      return instance;
    }
  }

  private final class MakeFragmentSubcomponentFactoryImpl implements MakeFragmentSubcomponent.MakeFragmentSubcomponentFactory {
    @Override
    public MakeFragmentSubcomponent create(MakeFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MakeFragmentSubcomponentImpl(arg0);
    }
  }

  private final class MakeFragmentSubcomponentImpl implements MakeFragmentSubcomponent {
    private MakeFragmentSubcomponentImpl(MakeFragment arg0) {
    }

    @Override
    public void inject(MakeFragment arg0) {
      injectMakeFragment(arg0);
    }

    private MakeFragment injectMakeFragment(MakeFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The make page gets a fresh presenter each time it is injected, for example after it is
      // recreated.
      MakeFragmentMembersInjector.injectMember(instance, SearchFilterPresenterFactory.newInstance(instance, provideSearchDataProvider.get(), provideUserStoreProvider.get(), provideSessionProvider.get(), provideDataHolderProvider.get()));
      return instance;
    }
  }

  private final class MoreOptionsFragmentSubcomponentFactoryImpl implements MoreOptionsFragmentSubcomponent.MoreOptionsFragmentSubcomponentFactory {
    @Override
    public MoreOptionsFragmentSubcomponent create(MoreOptionsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MoreOptionsFragmentSubcomponentImpl(arg0);
    }
  }

  private final class MoreOptionsFragmentSubcomponentImpl implements MoreOptionsFragmentSubcomponent {
    private MoreOptionsFragmentSubcomponentImpl(MoreOptionsFragment arg0) {
    }

    @Override
    public void inject(MoreOptionsFragment arg0) {
      injectMoreOptionsFragment(arg0);
    }

    private MoreOptionsFragment injectMoreOptionsFragment(MoreOptionsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The more-options page uses the shared ApiClient, the same one the search form uses.
      MoreOptionsFragmentMembersInjector.injectMember(instance, SearchFilterPresenterFactory.newInstance(instance, provideSearchDataProvider.get(), provideUserStoreProvider.get(), provideSessionProvider.get(), provideDataHolderProvider.get()));
      return instance;
    }
  }

  private final class PerformanceFragmentSubcomponentFactoryImpl implements PerformanceFragmentSubcomponent.PerformanceFragmentSubcomponentFactory {
    @Override
    public PerformanceFragmentSubcomponent create(PerformanceFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PerformanceFragmentSubcomponentImpl(arg0);
    }
  }

  private final class PerformanceFragmentSubcomponentImpl implements PerformanceFragmentSubcomponent {
    private PerformanceFragmentSubcomponentImpl(PerformanceFragment arg0) {
    }

    @Override
    public void inject(PerformanceFragment arg0) {
      injectPerformanceFragment(arg0);
    }

    private PerformanceFragment injectPerformanceFragment(PerformanceFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The performance page follows the same four-argument pattern.
      PerformanceFragmentMembersInjector.injectMember(instance, SearchFilterPresenterFactory.newInstance(instance, provideSearchDataProvider.get(), provideUserStoreProvider.get(), provideSessionProvider.get(), provideDataHolderProvider.get()));
      return instance;
    }
  }

  private final class RunningCostsFragmentSubcomponentFactoryImpl implements RunningCostsFragmentSubcomponent.RunningCostsFragmentSubcomponentFactory {
    @Override
    public RunningCostsFragmentSubcomponent create(RunningCostsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new RunningCostsFragmentSubcomponentImpl(arg0);
    }
  }

  private final class RunningCostsFragmentSubcomponentImpl implements RunningCostsFragmentSubcomponent {
    private RunningCostsFragmentSubcomponentImpl(RunningCostsFragment arg0) {
    }

    @Override
    public void inject(RunningCostsFragment arg0) {
      injectRunningCostsFragment(arg0);
    }

    private RunningCostsFragment injectRunningCostsFragment(RunningCostsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The running costs page shares the user store with every other page injected here.
      RunningCostsFragmentMembersInjector.injectMember(instance, SearchFilterPresenterFactory.newInstance(instance, provideSearchDataProvider.get(), provideUserStoreProvider.get(), provideSessionProvider.get(), provideDataHolderProvider.get()));
      return instance;
    }
  }

  private final class TowingWeightFragmentSubcomponentFactoryImpl implements TowingWeightFragmentSubcomponent.TowingWeightFragmentSubcomponentFactory {
    @Override
    public TowingWeightFragmentSubcomponent create(TowingWeightFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TowingWeightFragmentSubcomponentImpl(arg0);
    }
  }

  private final class TowingWeightFragmentSubcomponentImpl implements TowingWeightFragmentSubcomponent {
    private TowingWeightFragmentSubcomponentImpl(TowingWeightFragment arg0) {
    }

    @Override
    public void inject(TowingWeightFragment arg0) {
      injectTowingWeightFragment(arg0);
    }

    private TowingWeightFragment injectTowingWeightFragment(TowingWeightFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The towing weight page is the last of the main.o filter subcomponents.
      TowingWeightFragmentMembersInjector.injectMember(instance, SearchFilterPresenterFactory.newInstance(instance, provideSearchDataProvider.get(), provideUserStoreProvider.get(), provideSessionProvider.get(), provideDataHolderProvider.get()));
      return instance;
    }
  }

  private final class EvHybridOptionsFragmentInjectorFactoryImpl implements EvHybridOptionsFragmentInjector.EvHybridOptionsFragmentInjectorFactory {
    @Override
    public EvHybridOptionsFragmentInjector create(EvHybridOptionsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new EvHybridOptionsFragmentInjectorImpl(arg0);
    }
  }

  private final class EvHybridOptionsFragmentInjectorImpl implements EvHybridOptionsFragmentInjector {
    private EvHybridOptionsFragmentInjectorImpl(EvHybridOptionsFragment arg0) {
    }

    @Override
    public void inject(EvHybridOptionsFragment arg0) {
      injectEvHybridOptionsFragment(arg0);
    }

    private EvHybridOptionsFragment injectEvHybridOptionsFragment(EvHybridOptionsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The four search.di pages are injected through the MembersInjector helpers with the same
      // filter presenter.
      EvHybridOptionsFragmentMembersInjector.injectMember(instance, SearchFilterPresenterFactory.newInstance(instance, provideSearchDataProvider.get(), provideUserStoreProvider.get(), provideSessionProvider.get(), provideDataHolderProvider.get()));
      return instance;
    }
  }

  private final class ModelTrimFragmentInjectorFactoryImpl implements ModelTrimFragmentInjector.ModelTrimFragmentInjectorFactory {
    @Override
    public ModelTrimFragmentInjector create(ModelTrimFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ModelTrimFragmentInjectorImpl(arg0);
    }
  }

  private final class ModelTrimFragmentInjectorImpl implements ModelTrimFragmentInjector {
    private ModelTrimFragmentInjectorImpl(ModelTrimFragment arg0) {
    }

    @Override
    public void inject(ModelTrimFragment arg0) {
      injectModelTrimFragment(arg0);
    }

    private ModelTrimFragment injectModelTrimFragment(ModelTrimFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // ModelTrimFragment receives the same presenter type and arguments as the other search.di
      // pages.
      ModelTrimFragmentMembersInjector.injectMember(instance, SearchFilterPresenterFactory.newInstance(instance, provideSearchDataProvider.get(), provideUserStoreProvider.get(), provideSessionProvider.get(), provideDataHolderProvider.get()));
      return instance;
    }
  }

  private final class VehicleHistoryFragmentInjectorFactoryImpl implements VehicleHistoryFragmentInjector.VehicleHistoryFragmentInjectorFactory {
    @Override
    public VehicleHistoryFragmentInjector create(VehicleHistoryFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new VehicleHistoryFragmentInjectorImpl(arg0);
    }
  }

  private final class VehicleHistoryFragmentInjectorImpl implements VehicleHistoryFragmentInjector {
    private VehicleHistoryFragmentInjectorImpl(VehicleHistoryFragment arg0) {
    }

    @Override
    public void inject(VehicleHistoryFragment arg0) {
      injectVehicleHistoryFragment(arg0);
    }

    private VehicleHistoryFragment injectVehicleHistoryFragment(VehicleHistoryFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The vehicle history page uses the same setup as ModelTrimFragment.
      VehicleHistoryFragmentMembersInjector.injectMember(instance, SearchFilterPresenterFactory.newInstance(instance, provideSearchDataProvider.get(), provideUserStoreProvider.get(), provideSessionProvider.get(), provideDataHolderProvider.get()));
      return instance;
    }
  }

  private final class MakeModelTrimPagerFragmentInjectorFactoryImpl implements MakeModelTrimPagerFragmentInjector.MakeModelTrimPagerFragmentInjectorFactory {
    @Override
    public MakeModelTrimPagerFragmentInjector create(MakeModelTrimPagerFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MakeModelTrimPagerFragmentInjectorImpl(arg0);
    }
  }

  private final class MakeModelTrimPagerFragmentInjectorImpl implements MakeModelTrimPagerFragmentInjector {
    private MakeModelTrimPagerFragmentInjectorImpl(MakeModelTrimPagerFragment arg0) {
    }

    @Override
    public void inject(MakeModelTrimPagerFragment arg0) {
      injectMakeModelTrimPagerFragment(arg0);
    }

    private MakeModelTrimPagerFragment injectMakeModelTrimPagerFragment(MakeModelTrimPagerFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The fully qualified name is needed because the imported search.di
      // MakeModelTrimPagerFragmentInjector is a different type with the same simple name.
      com.lanrolin.activities.app.search.v2.MakeModelTrimPagerFragmentInjector.inject(instance, SearchFilterPresenterFactory.newInstance(instance, provideSearchDataProvider.get(), provideUserStoreProvider.get(), provideSessionProvider.get(), provideDataHolderProvider.get()));
      return instance;
    }
  }

  private final class SearchFragmentSubcomponentFactoryImpl implements SearchFragmentSubcomponent.SearchFragmentSubcomponentFactory {
    @Override
    public SearchFragmentSubcomponent create(SearchFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SearchFragmentSubcomponentImpl(arg0);
    }
  }

  private final class SearchFragmentSubcomponentImpl implements SearchFragmentSubcomponent {
    private SearchFragmentSubcomponentImpl(SearchFragment arg0) {
    }

    @Override
    public void inject(SearchFragment arg0) {
      injectSearchFragment(arg0);
    }

    private SearchFragment injectSearchFragment(SearchFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The search form's presenter takes the same four objects as the filter presenters, but in a
      // different parameter order: ApiClient first, then SearchData, user store and data holder.
      SearchFragmentMembersInjector.injectMember(instance, SearchFormPresenterFactory.newInstance(instance, provideSessionProvider.get(), provideSearchDataProvider.get(), provideUserStoreProvider.get(), provideDataHolderProvider.get()));
      return instance;
    }
  }

  private final class IntroPageComponentFactory implements IntroPageComponent.Builder {
    @Override
    public IntroPageComponent create(IntroPageFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new IntroPageComponentImpl(arg0);
    }
  }

  private final class IntroPageComponentImpl implements IntroPageComponent {
    private IntroPageComponentImpl(IntroPageFragment arg0) {
    }

    @Override
    public void inject(IntroPageFragment arg0) {
      injectIntroPageFragment(arg0);
    }

    private IntroPageFragment injectIntroPageFragment(IntroPageFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The intro page gets only the dispatcher.
      return instance;
    }
  }

  private final class LoginComponentFactory implements LoginComponent.Builder {
    @Override
    public LoginComponent create(LoginFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new LoginComponentImpl(arg0);
    }
  }

  private final class LoginComponentImpl implements LoginComponent {
    private LoginComponentImpl(LoginFragment arg0) {
    }

    @Override
    public void inject(LoginFragment arg0) {
      injectLoginFragment(arg0);
    }

    private LoginFragment injectLoginFragment(LoginFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // LoginFragment's field is set through setFragmentCallback with a presenter from
      // RegisterPresenterFactory, built from the ApiClient, user store, user detail, user, Gson
      // and merged SearchData.
      LoginFragmentFieldSetter.setFragmentCallback(instance, RegisterPresenterFactory.newInstance(instance, provideSessionProvider.get(), provideUserStoreProvider.get(), provideUserDetailProvider.get(), provideUserProvider.get(), provideGsonProvider.get(), provideSearchDataProvider.get()));
      return instance;
    }
  }

  private final class RegisterComponentFactory implements RegisterComponent.Builder {
    @Override
    public RegisterComponent create(RegisterFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new RegisterComponentImpl(arg0);
    }
  }

  private final class RegisterComponentImpl implements RegisterComponent {
    private RegisterComponentImpl(RegisterFragment arg0) {
    }

    @Override
    public void inject(RegisterFragment arg0) {
      injectRegisterFragment(arg0);
    }

    private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The register form's presenter takes the ApiClient, user, user detail, user store and
      // merged SearchData, in that order.
      RegisterFragmentFieldSetter.setFragmentPresenter(instance, RegisterFormPresenterFactory.newInstance(instance, provideSessionProvider.get(), provideUserProvider.get(), provideUserDetailProvider.get(), provideUserStoreProvider.get(), provideSearchDataProvider.get()));
      return instance;
    }
  }

  private final class InfoWebPageFragmentInjectorFactory implements AndroidInjector.Factory<InfoWebPageFragment> {
    @Override
    public AndroidInjector<InfoWebPageFragment> create(InfoWebPageFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new InfoWebPageFragmentInjectorImpl(arg0);
    }
  }

  private final class InfoWebPageFragmentInjectorImpl implements AndroidInjector<InfoWebPageFragment> {
    private InfoWebPageFragmentInjectorImpl(InfoWebPageFragment arg0) {
    }

    @Override
    public void inject(InfoWebPageFragment arg0) {
      injectInfoWebPageFragment(arg0);
    }

    private InfoWebPageFragment injectInfoWebPageFragment(InfoWebPageFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // The fully qualified search.SearchPresenterFactory is used because the imported
      // SearchPresenterFactory from app.main.p is a different class; this one is called through
      // provideInstance with the ApiClient only.
      InfoWebPageFragmentInjector.setPresenter(instance, com.lanrolin.activities.search.SearchPresenterFactory.provideInstance(instance, provideSessionProvider.get()));
      return instance;
    }
  }

  private final class InfoTabsFragmentInjectorFactory implements AndroidInjector.Factory<InfoTabsFragment> {
    @Override
    public AndroidInjector<InfoTabsFragment> create(InfoTabsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new InfoTabsFragmentInjectorImpl(arg0);
    }
  }

  private final class InfoTabsFragmentInjectorImpl implements AndroidInjector<InfoTabsFragment> {
    private InfoTabsFragmentInjectorImpl(InfoTabsFragment arg0) {
    }

    @Override
    public void inject(InfoTabsFragment arg0) {
      injectInfoTabsFragment(arg0);
    }

    private InfoTabsFragment injectInfoTabsFragment(InfoTabsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // InfoTabsFragment gets only the dispatcher, for the pages it hosts.
      return instance;
    }
  }
}
