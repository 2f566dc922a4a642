/*
 * Dagger module wiring three singleton handlers into a chain: a ServiceContext and ErrorReporter
 * build the CotsMessageHandler, which feeds the CotsServiceHandlerMapper, which together with the
 * ErrorReporter builds the CotsRawMessageHandler.
 */
package com.s.p;

import com.app.trace.ServiceContext;
import com.stripe.cots.aidlservice.CotsMessageHandler;
import com.stripe.cots.aidlservice.CotsRawMessageHandler;
import com.stripe.cots.aidlservice.CotsServiceHandlerMapper;
import com.stripe.sentry.http.ErrorReporter;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Module
public final class AidlServiceModule {
   /**
    * The shared instance the factories call, since the constructor is private.
    */
   @NotNull
   public static final AidlServiceModule INSTANCE = new AidlServiceModule();
   private AidlServiceModule() {
   }
   /**
    * Last link of the chain, so asking for the raw handler needs a mapper and therefore a message
    * handler too.
    */
   @Provides
   @NotNull
   @Singleton
   public final CotsRawMessageHandler provideBilling(@NotNull CotsServiceHandlerMapper build, @NotNull ErrorReporter errorReporter) {
      return new CotsRawMessageHandler(build, errorReporter);
   }
   @Provides
   @NotNull
   @Singleton
   public final CotsServiceHandlerMapper provideBuild(@NotNull CotsMessageHandler as) {
      return new CotsServiceHandlerMapper(as);
   }
   @Provides
   @NotNull
   @Singleton
   public final CotsMessageHandler provideAs(@NotNull ServiceContext sdks, @NotNull ErrorReporter errorReporter) {
      return new CotsMessageHandler(sdks, errorReporter);
   }
}
