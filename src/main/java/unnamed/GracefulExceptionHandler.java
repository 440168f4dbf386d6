/*
 * Uncaught-exception handler that sorts a crash into a known CrashKind by inspecting the
 * exception, its cause chain, messages, class name and stack trace. The checks run in a fixed
 * order and the first match decides the kind. A matched crash off the main thread is logged,
 * recorded through ErrorLogger and not passed on. Main-thread crashes and unmatched ones go to the
 * wrapped delegate handler when one is set. componentName is volatile, so a value written from
 * another thread is seen here.
 */
package unnamed;

import android.os.DeadObjectException;
import android.util.Log;

import com.priravio.volumelimiter.analytics.ErrorLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

public final class GracefulExceptionHandler implements Thread.UncaughtExceptionHandler {
   public final Thread.UncaughtExceptionHandler delegateHandler;
   public final ErrorLogger logger;
   public final Thread mainThread;
   public volatile String componentName;

   public GracefulExceptionHandler(Thread.UncaughtExceptionHandler delegateHandler, ErrorLogger logger, Thread mainThread) {
      this.delegateHandler = delegateHandler;
      this.logger = logger;
      this.mainThread = mainThread;
   }

   @Override
   public void uncaughtException(Thread thread, Throwable throwable) {
      thread.getName();
      throwable.getMessage();
      // Walks the throwable and each of its causes; any SecurityException in the chain whose
      // message contains GoogleCertificatesRslt is classed as a certificate race and ends the
      // scan.
      Iterator causes = SequencesKt.generateSequence(throwable, (Function1<Throwable, Throwable>) Throwable::getCause).iterator();

      CrashKind kind = null;
      while (causes.hasNext()) {
         Throwable cause = (Throwable) causes.next();
         if (!(cause instanceof SecurityException)) {
            continue;
         }

         String causeMessage = cause.getMessage();
         if (causeMessage != null && StringsKt.contains(causeMessage, "GoogleCertificatesRslt", false)) {
            kind = CrashKind.GMS_CERTIFICATE_RACE;
            break;
         }
      }

      if (kind == null) {
         classify: {
            // Only the top-level throwable is checked for the secure-settings message here, not
            // its causes.
            if (throwable instanceof SecurityException) {
               String securityMessage = throwable.getMessage();
               if (securityMessage != null && StringsKt.contains(securityMessage, "WRITE_SECURE_SETTINGS", false)) {
                  kind = CrashKind.OEM_FRAMEWORK_BUG;
                  break classify;
               }
            }

            // A tile bind failure needs a DeadObjectException and an unreachable IQSService in the cause chain
            Iterable chain = SequencesKt.toList(SequencesKt.generateSequence(throwable, (Function1<Throwable, Throwable>) Throwable::getCause));
            boolean tileBindFailure = false;
            if (!(chain instanceof Collection) || !((Collection) chain).isEmpty()) {
               boolean hasDeadObject = false;
               for (Object link : chain) {
                  if (link instanceof DeadObjectException) {
                     hasDeadObject = true;
                     break;
                  }
               }

               if (hasDeadObject) {
                  boolean serviceUnreachable = false;
                  for (Object link : chain) {
                     String linkMessage = ((Throwable) link).getMessage();
                     if (linkMessage != null && StringsKt.contains(linkMessage, "Unable to reach IQSService", false)) {
                        serviceUnreachable = true;
                        break;
                     }
                  }

                  if (serviceUnreachable) {
                     // The full stack trace is formatted and searched for the TileService onBind
                     // frame only after both chain conditions hold.
                     tileBindFailure = StringsKt.contains(Log.getStackTraceString(throwable), "android.service.quicksettings.TileService.onBind", false);
                  }
               }
            }

            if (tileBindFailure) {
               kind = CrashKind.TILE_SERVICE_BIND_FAILURE;
               break classify;
            }

            // Matching is by substring of the fully qualified class name, so a class with these
            // names in any package, or nested in another class, counts.
            String className = throwable.getClass().getName();
            if (StringsKt.contains(className, "CannotPostForegroundServiceNotificationException", false)
                  || StringsKt.contains(className, "CannotDeliverBroadcastException", false)) {
               kind = CrashKind.REMOTE_SERVICE_EXCEPTION;
               break classify;
            }

            // A RemoteServiceException counts only if its message, with null treated as empty,
            // mentions a bad startForeground notification or an undeliverable broadcast.
            if (StringsKt.contains(className, "RemoteServiceException", false)) {
               String remoteMessage = throwable.getMessage();
               if (remoteMessage == null) {
                  remoteMessage = "";
               }

               if (StringsKt.contains(remoteMessage, "Bad notification for startForeground", false)
                     || StringsKt.contains(remoteMessage, "can't deliver broadcast", false)) {
                  kind = CrashKind.REMOTE_SERVICE_EXCEPTION;
                  break classify;
               }
            }

            String text = throwable.getMessage();
            if (text == null) {
               text = "";
            }

            // Pull the class name out of a "ComponentInfo{package/class}" mention
            Pattern pattern = Pattern.compile("ComponentInfo\\{[^/]+/([^}]+)\\}");
            Matcher matcher = pattern.matcher(text);
            // The candidates are the component class named in the message, if any, followed by the
            // stored componentName, if set.
            ArrayList<String> candidates = new ArrayList<>();
            if (matcher.find()) {
               candidates.add(matcher.group(1));
            }
            if (this.componentName != null) {
               candidates.add(this.componentName);
            }
            int count = candidates.size();
            for (int index = 0; index < count; index++) {
               if (Intrinsics.areEqual(candidates.get(index), throwable)) {
                  kind = CrashKind.THIRD_PARTY_ACTIVITY;
                  break classify;
               }
            }
         }
      }

      if (kind != null) {
         ErrorLogger log = this.logger;
         // Off the main thread a matched crash is logged and recorded, then the method returns, so
         // the delegate never sees it.
         if (thread != this.mainThread) {
            log.log("Gracefully handling " + kind.label() + " in thread " + thread.getName() + ": " + throwable.getClass().getSimpleName() + " - " + throwable.getMessage());
            this.logger.recordException(throwable);
            return;
         }

         // Swallowing on the main thread would leave its Looper dead, so the delegate still gets it
         log.log("Declining to swallow " + kind.label() + " on the main thread (would leave a dead Looper): " + throwable.getClass().getSimpleName() + " - " + throwable.getMessage());
      }

      // With no delegate set, nothing further happens to the exception.
      if (this.delegateHandler != null) {
         this.delegateHandler.uncaughtException(thread, throwable);
      }

   }
}
