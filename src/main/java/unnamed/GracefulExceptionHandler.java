package unnamed;

import android.os.DeadObjectException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GracefulExceptionHandler implements Thread.UncaughtExceptionHandler {
   public final Thread.UncaughtExceptionHandler delegateHandler;
   public final AppLogger logger;
   public final Thread mainThread;
   public volatile String componentName;

   public GracefulExceptionHandler(Thread.UncaughtExceptionHandler delegateHandler, AppLogger logger, Thread mainThread) {
      this.delegateHandler = delegateHandler;
      this.logger = logger;
      this.mainThread = mainThread;
   }

   @Override
   public void uncaughtException(Thread thread, Throwable throwable) {
      thread.getName();
      throwable.getMessage();
      Iterator causes = SequenceUtils.generate(throwable, CauseStep.INSTANCE).iterator();

      CrashKind kind = null;
      while (causes.hasNext()) {
         Throwable cause = (Throwable) causes.next();
         if (!(cause instanceof SecurityException)) {
            continue;
         }

         String causeMessage = cause.getMessage();
         if (causeMessage != null && StringSearch.contains(causeMessage, "GoogleCertificatesRslt", false)) {
            kind = CrashKind.GMS_CERTIFICATE_RACE;
            break;
         }
      }

      if (kind == null) {
         classify: {
            if (throwable instanceof SecurityException) {
               String securityMessage = throwable.getMessage();
               if (securityMessage != null && StringSearch.contains(securityMessage, "WRITE_SECURE_SETTINGS", false)) {
                  kind = CrashKind.OEM_FRAMEWORK_BUG;
                  break classify;
               }
            }

            // A tile bind failure needs a DeadObjectException and an unreachable IQSService in the cause chain
            Iterable chain = (Iterable) SequenceUtils.toList(SequenceUtils.generate(throwable, CauseChainStep.INSTANCE));
            boolean tileBindFailure = false;
            if (!(chain instanceof Collection) || !((Collection) chain).isEmpty()) {
               boolean hasDeadObject = false;
               for (Object link : chain) {
                  if ((Throwable) link instanceof DeadObjectException) {
                     hasDeadObject = true;
                     break;
                  }
               }

               if (hasDeadObject) {
                  boolean serviceUnreachable = false;
                  for (Object link : chain) {
                     String linkMessage = ((Throwable) link).getMessage();
                     if (linkMessage != null && StringSearch.contains(linkMessage, "Unable to reach IQSService", false)) {
                        serviceUnreachable = true;
                        break;
                     }
                  }

                  if (serviceUnreachable) {
                     tileBindFailure = StringSearch.contains(ThrowableFormat.stackTraceString(throwable), "android.service.quicksettings.TileService.onBind", false);
                  }
               }
            }

            if (tileBindFailure) {
               kind = CrashKind.TILE_SERVICE_BIND_FAILURE;
               break classify;
            }

            String className = throwable.getClass().getName();
            if (StringSearch.contains(className, "CannotPostForegroundServiceNotificationException", false)
                  || StringSearch.contains(className, "CannotDeliverBroadcastException", false)) {
               kind = CrashKind.REMOTE_SERVICE_EXCEPTION;
               break classify;
            }

            if (StringSearch.contains(className, "RemoteServiceException", false)) {
               String remoteMessage = throwable.getMessage();
               if (remoteMessage == null) {
                  remoteMessage = "";
               }

               if (StringSearch.contains(remoteMessage, "Bad notification for startForeground", false)
                     || StringSearch.contains(remoteMessage, "can't deliver broadcast", false)) {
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
            RegexMatch match = MatchFinder.find(matcher, 0, text);
            ArrayList candidates = ArrayHelpers.nonNullList(new String[]{match != null ? (String) ((GroupList) match.groupValues()).get(1) : null, this.componentName});
            int count = candidates.size();
            for (int index = 0; index < count; index++) {
               if (ObjectChecks.areEqual((String) candidates.get(index), throwable)) {
                  kind = CrashKind.THIRD_PARTY_ACTIVITY;
                  break classify;
               }
            }
         }
      }

      if (kind != null) {
         Thread main = this.mainThread;
         AppLogger log = this.logger;
         if (thread != main) {
            String label = kind.label();
            String threadName = thread.getName();
            String simpleName = throwable.getClass().getSimpleName();
            String detail = throwable.getMessage();
            log.d("Gracefully handling " + label + " in thread " + threadName + ": " + simpleName + " - " + detail);
            AppLogger.record(this.logger, throwable);
            return;
         }

         // Swallowing on the main thread would leave its Looper dead, so the delegate still gets it
         log.d("Declining to swallow " + kind.label() + " on the main thread (would leave a dead Looper): " + throwable.getClass().getSimpleName() + " - " + throwable.getMessage());
      }

      if (this.delegateHandler != null) {
         this.delegateHandler.uncaughtException(thread, throwable);
      }

   }
}
