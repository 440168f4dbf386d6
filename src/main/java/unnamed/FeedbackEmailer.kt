/*
 * Builds a feedback email whose body joins a template, a fixed version line, version details and a
 * settings report, each separated by a newline, then places it in a send-to intent.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.priravio.volumelimiter.R

class FeedbackEmailer(
    private val context: Context,
    private val settings: AppSettings,
    private val versionInfo: VersionInfo,
    private val mailSender: SettingsSummarizer,
) {
    suspend fun buildEmailBody(): String = buildString {
        append(context.getString(R.string.email_template))
        append("\n")
        append("App Version = 8.0.0 / 800")
        append("\n")
        append(versionInfo.describe(true))
        append("\n")
        append(mailSender.buildReport(true))
    }

    /**
     * Suspends because the body comes from suspending calls; the intent is only built and
     * returned, so the caller must start it.
     */
    suspend fun buildEmailIntent() = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse(context.getString(R.string.mail_to_uri))
        putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.email_address)))
        putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.email_subject))
        putExtra(Intent.EXTRA_TEXT, buildEmailBody())
    }
}
