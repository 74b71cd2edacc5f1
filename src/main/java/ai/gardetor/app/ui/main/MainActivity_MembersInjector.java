/*
 * Fills six fields of a MainActivity from Dagger providers. injectMembers fetches one value from
 * each provider and passes it to a matching static setter that writes the field directly, so those
 * fields must stay reachable from this package under these names. Each static setter can also be
 * called on its own with a dependency obtained elsewhere.
 */
package ai.gardetor.app.ui.main;

import ai.gardetor.app.core.billing.BillingInteractor;
import ai.gardetor.app.data.NetworkConnectionDataSource;
import ai.gardetor.app.domain.service.AdsService;
import ai.gardetor.app.domain.service.AnalyticsService;
import ai.gardetor.app.domain.service.ReferrerHandleService;
import ai.gardetor.app.utils.ScreenshotDetector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  public Provider<BillingInteractor> billingInteractorProvider;

  public Provider<NetworkConnectionDataSource> networkConnectionDataSourceProvider;

  public Provider<AdsService> adsServiceProvider;

  public Provider<AnalyticsService> analyticsServiceProvider;

  public Provider<ScreenshotDetector> screenshotDetectorProvider;

  public Provider<ReferrerHandleService> referrerHandleServiceProvider;

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are set in this fixed order, and each provider is queried once per call, so every
    // injection gets whatever instance its provider returns at that moment.
    injectBillingInteractor(instance, billingInteractorProvider.get());
    injectNetworkConnectionDataSource(instance, networkConnectionDataSourceProvider.get());
    injectAdsService(instance, adsServiceProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectScreenshotDetector(instance, screenshotDetectorProvider.get());
    injectReferrerHandleService(instance, referrerHandleServiceProvider.get());
  }

  public static void injectBillingInteractor(MainActivity instance,
      BillingInteractor billingInteractor) {
    // Plain field assignment with no check, so a null value is stored as is.
    instance.billingInteractor = billingInteractor;
  }

  public static void injectNetworkConnectionDataSource(MainActivity instance,
      NetworkConnectionDataSource networkConnectionDataSource) {
    instance.networkConnectionDataSource = networkConnectionDataSource;
  }

  public static void injectAdsService(MainActivity instance, AdsService adsService) {
    instance.adsService = adsService;
  }

  public static void injectAnalyticsService(MainActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectScreenshotDetector(MainActivity instance,
      ScreenshotDetector screenshotDetector) {
    instance.screenshotDetector = screenshotDetector;
  }

  public static void injectReferrerHandleService(MainActivity instance,
      ReferrerHandleService referrerHandleService) {
    instance.referrerHandleService = referrerHandleService;
  }
}
