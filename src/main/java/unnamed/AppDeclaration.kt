/*
 * Wires the whole app into Koin. AppDeclaration gives Koin the Application as its Android context
 * and loads appModule, whose definitions are built lazily on first request. A single gives one
 * shared instance for the process, a factory gives a new one per request, and viewModelOf gives
 * one per ViewModelStoreOwner. Constructor references resolve each parameter by type, so a
 * parameter's type picks its definition, including the interfaces bound below.
 */
package unnamed

import android.app.Application
import android.content.Intent
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.preference.PreferenceManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.priravio.volumelimiter.DefaultDispatcherProvider
import com.priravio.volumelimiter.DispatcherProvider
import com.priravio.volumelimiter.analytics.BundleProvider
import com.priravio.volumelimiter.analytics.CrashlyticsErrorLogger
import com.priravio.volumelimiter.analytics.ErrorLogger
import com.priravio.volumelimiter.analytics.EventLogger
import com.priravio.volumelimiter.analytics.EventLoggerWithSpamPrevention
import com.priravio.volumelimiter.analytics.FirebaseEventLogger
import com.priravio.volumelimiter.analytics.StringSanitizer
import com.priravio.volumelimiter.audio.AudioManagerWrapper
import com.priravio.volumelimiter.audio.StreamVolumeLevel
import com.priravio.volumelimiter.billing.CustomBillingClient
import com.priravio.volumelimiter.billing.IBillingClient
import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.data.OriginalAppUserPreferences
import com.priravio.volumelimiter.data.SecureUserPreferences
import com.priravio.volumelimiter.domain.*
import com.priravio.volumelimiter.notification.NotificationBuilder
import com.priravio.volumelimiter.notification.NotificationChannelHandler
import com.priravio.volumelimiter.notification.action.NotificationActionFactory
import com.priravio.volumelimiter.notification.action.content.NoAction
import com.priravio.volumelimiter.notification.action.content.OpenApp
import com.priravio.volumelimiter.model.supportedStreams
import com.priravio.volumelimiter.product.LowerLimitsProduct
import com.priravio.volumelimiter.product.PinProduct
import com.priravio.volumelimiter.product.ProductRegistry
import com.priravio.volumelimiter.product.SeparateLimitsProduct
import com.priravio.volumelimiter.product.Test2Product
import com.priravio.volumelimiter.product.TestProduct
import com.priravio.volumelimiter.product.ThemeOverrideProduct
import com.priravio.volumelimiter.security.AesCryptography
import com.priravio.volumelimiter.security.Base64Converter
import com.priravio.volumelimiter.security.SecretKeyProvider
import com.priravio.volumelimiter.ui.MainActivityViewModel
import com.priravio.volumelimiter.ui.main.MainViewModel
import com.priravio.volumelimiter.service.VolumeLimiterService
import com.priravio.volumelimiter.service.VolumeLimiterServiceController
import com.priravio.volumelimiter.service.limiter.VolumeLimiter
import com.priravio.volumelimiter.service.limiter.frequency.CheckVolumeContinuously
import com.priravio.volumelimiter.service.limiter.frequency.CheckVolumeContinuouslyIfMusicIsPlaying
import com.priravio.volumelimiter.service.limiter.frequency.CheckVolumeUponOsNotification
import com.priravio.volumelimiter.service.limiter.frequency.CheckVolumeWhenBecomingNoisy
import com.priravio.volumelimiter.service.limiter.receiver.AudioBecomingNoisyReceiver
import com.priravio.volumelimiter.service.observer.CurrentAudioDeviceObserver
import com.priravio.volumelimiter.service.observer.VolumeChangeObserver
import com.priravio.volumelimiter.ui.feedback.FeedbackViewModel
import com.priravio.volumelimiter.ui.pin.enter.EnterNewPinViewModel
import com.priravio.volumelimiter.ui.pin.unlock.UnlockPinViewModel
import com.priravio.volumelimiter.ui.settings.SettingsViewModel
import com.priravio.volumelimiter.util.ITimeProvider
import com.priravio.volumelimiter.util.TimeProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/**
 * The Koin start of the app: its context and the definitions of this version's classes.
 */
class AppDeclaration(private val application: Application) : (KoinApplication) -> Unit {
    /**
     * Because it has the type (KoinApplication) -> Unit, an instance can be passed as a Koin start
     * block.
     */
    override fun invoke(koinApplication: KoinApplication) {
        // Set first so every androidContext() call in appModule's definitions returns this
        // Application.
        koinApplication.androidContext(application)
        // Loads the definitions only. None of them is created until something first requests it.
        koinApplication.modules(appModule)
    }
}

val appModule = module {
    // Platform and app-wide services
    single { androidContext().getSystemService(AudioManager::class.java) }
    single { androidContext().getSystemService(PowerManager::class.java) }
    single { NotificationManagerCompat.from(androidContext()) }
    // A factory, so each caller gets a fresh builder on the VolumeLimiter2Service channel and
    // settings made on one builder never carry into another notification.
    factory { NotificationCompat.Builder(androidContext(), "VolumeLimiter2Service") }
    single { ReviewManagerFactory.create(androidContext()) }
    // bind also registers the instance under the interface, so requests for DispatcherProvider get
    // this same single.
    singleOf(::DefaultDispatcherProvider) { bind<DispatcherProvider>() }
    singleOf(::TimeProvider) { bind<ITimeProvider>() }
    // The previous default handler is read when this single is first requested, not when the
    // module is declared. A handler installed after that moment is not the one passed in.
    single { GracefulExceptionHandler(Thread.getDefaultUncaughtExceptionHandler(), get(), Looper.getMainLooper().thread) }
    // Both are singles sharing one GracefulExceptionHandler, so the componentName that
    // LifecycleCallbacks writes lands on the same handler.
    singleOf(::LifecycleCallbacks)

    // Analytics and error reporting
    single<ErrorLogger> { CrashlyticsErrorLogger(FirebaseCrashlytics.getInstance()) }
    // Requests for EventLogger, such as SettingsViewModel's analytics, get this
    // FirebaseEventLogger. EventLoggerWithSpamPrevention below is registered only under its own
    // type.
    single<EventLogger> { FirebaseEventLogger(FirebaseAnalytics.getInstance(androidContext()), BundleProvider(), get()) }
    singleOf(::EventLoggerWithSpamPrevention)
    factoryOf(::StringSanitizer)

    // Settings store
    single { PreferenceDataStoreFactory.create { androidContext().preferencesDataStoreFile("user_preferences") } }
    factoryOf(::SecretKeyProvider)
    factoryOf(::Base64Converter)
    factoryOf(::AesCryptography)
    factoryOf(::ProtectValueUseCase)
    // One shared preferences object, so a write from any screen reaches the flows that every view
    // model collects.
    singleOf(::SecureUserPreferences) { bind<IUserPreferences>() }
    // Reads the default SharedPreferences. As a factory, each request wraps that file anew.
    factory { OriginalAppUserPreferences(PreferenceManager.getDefaultSharedPreferences(androidContext())) }

    // Audio, notification, billing and products
    singleOf(::AudioManagerWrapper) { bind<StreamVolumeLevel>() }
    factoryOf(::NoAction)
    factoryOf(::OpenApp)
    factoryOf(::NotificationActionFactory)
    factoryOf(::NotificationBuilder)
    factoryOf(::NotificationChannelHandler)
    // Bound to IBillingClient, with the context and two more dependencies resolved by type.
    single<IBillingClient> { CustomBillingClient(androidContext(), get(), get()) }
    // Each product is a single, so every requester gets the same instance.
    singleOf(::ThemeOverrideProduct)
    singleOf(::PinProduct)
    singleOf(::SeparateLimitsProduct)
    singleOf(::LowerLimitsProduct)
    singleOf(::TestProduct)
    singleOf(::Test2Product)
    singleOf(::ProductRegistry)

    // Use cases
    factoryOf(::BatteryOptimizationUseCase)
    factoryOf(::BuildNotificationUseCase)
    factoryOf(::CanAdjustVolumeUseCase)
    factoryOf(::ConnectToBillingServiceUseCase)
    factoryOf(::CreateEmailIntentUseCase)
    factoryOf(::FirstAppLaunchUseCase)
    factoryOf(::GetAppInfoUseCase)
    factoryOf(::GetBuildVersionUseCase)
    factoryOf(::GetCurrentAppVersionCodeUseCase)
    factoryOf(::GetDaysSinceAppWasUpdatedUseCase)
    factoryOf(::GetDaysSinceEventUseCase)
    factoryOf(::GetDeviceInfoUseCase)
    factoryOf(::GetDoNotDisturbLevelUseCase)
    factoryOf(::GetPurchasedProductsUseCase)
    factoryOf(::GetSpeakerLimitsUseCase)
    factoryOf(::GetSystemVolumeRangeUseCase)
    factoryOf(::ImportUserPreferencesUseCase)
    factoryOf(::IsAndroidTvUseCase)
    factoryOf(::IsChromebookUseCase)
    factoryOf(::IsPermissionGrantedUseCase)
    factoryOf(::IsPinSetUseCase)
    factoryOf(::IsSilentModeEnabledUseCase)
    factoryOf(::IsTimeToRequestFeedbackUseCase)
    factoryOf(::IsTimeToRequestReviewUseCase)
    factoryOf(::ObserveProFeaturesUseCase)
    factoryOf(::ObserveSpeakerLimitsUseCase)
    factoryOf(::PreventCrashUponNextStartupUseCase)
    singleOf(::ReportFullyDrawnUseCase)
    factoryOf(::RequestReviewUseCase)
    factoryOf(::SetDefaultLimitsUseCase)
    factoryOf(::ShowToastFromServiceUseCase)
    factoryOf(::StartExternalActivityUseCase)
    factoryOf(::StartPurchaseFlowUseCase)
    factoryOf(::SystemVolumeMaxChangedUseCase)
    factoryOf(::UpdateEntitlementsUseCase)
    factoryOf(::UpdateFeedbackUseCase)

    // Limiter service: its controller (with the service's Intent), the limiter, its check
    // strategies and observers; one set per service instance
    single {
        // One controller for the process, given an explicit Intent for VolumeLimiterService and
        // six more dependencies resolved by type.
        VolumeLimiterServiceController(
            androidContext(), Intent(androidContext(), VolumeLimiterService::class.java),
            get(), get(), get(), get(), get(), get(),
        )
    }
    // Twelve constructor arguments: the fixed supportedStreams, then eleven resolved by type in
    // parameter order. As a factory, every request builds a new limiter.
    factory { VolumeLimiter(supportedStreams, get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // Each request gets a new Handler, and all of them post to the main thread.
    factory { Handler(Looper.getMainLooper()) }
    factoryOf(::CurrentAudioDeviceObserver)
    factoryOf(::VolumeChangeObserver)
    factoryOf(::AudioBecomingNoisyReceiver)
    factoryOf(::CheckVolumeContinuously)
    factoryOf(::CheckVolumeContinuouslyIfMusicIsPlaying)
    factoryOf(::CheckVolumeUponOsNotification)
    factoryOf(::CheckVolumeWhenBecomingNoisy)
    factoryOf(::UpdateNotificationUseCase)
    factoryOf(::RestartServiceIfItWasRunningUseCase)

    // View models of the activity and the Main screen
    viewModelOf(::MainActivityViewModel)
    viewModelOf(::MainViewModel)

    // Settings, PIN and feedback screens
    viewModelOf(::SettingsViewModel)
    viewModelOf(::EnterNewPinViewModel)
    viewModelOf(::UnlockPinViewModel)
    viewModelOf(::FeedbackViewModel)
}
