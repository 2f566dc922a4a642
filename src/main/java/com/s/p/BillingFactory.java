package com.s.p;

import com.stripe.cots.aidlservice.Billing;
import com.stripe.cots.aidlservice.Build;
import com.stripe.sentry.http.ErrorReporter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class BillingFactory implements Factory {
   private final Provider<Build> buildProvider;
   private final Provider<ErrorReporter> reporterProvider;
   private BillingFactory(Provider<Build> buildProvider, Provider<ErrorReporter> reporterProvider) {
      this.buildProvider = buildProvider;
      this.reporterProvider = reporterProvider;
   }
   /**
    * Both dependencies are pulled fresh from their providers on every call; caching happens in the
    * component, not here.
    */
   @Override public final Object get() {
      Build build = this.buildProvider.get();
      ErrorReporter errorReporter = this.reporterProvider.get();
      // Throws if the module method returns null instead of passing it on.
      return (Billing) Preconditions.checkNotNullFromProvides(AidlServiceModule.INSTANCE.provideBilling(build, errorReporter));
   }
   /**
    * Only way to build this factory, since the constructor is private.
    */
   public static BillingFactory create(Provider<Build> buildProvider, Provider<ErrorReporter> reporterProvider) {
      return new BillingFactory(buildProvider, reporterProvider);
   }
}
