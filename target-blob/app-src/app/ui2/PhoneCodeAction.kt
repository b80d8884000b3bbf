package app.ui2

import androidx.lifecycle.lifecycleScope
import com.evdador.android.ui.DetailActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The login steps after the phone, by kind: 0 accepts the terms and requests a code for the phone
 * (the terms dialog's 同意并继续); 1 runs once the code is sent: the login view shows the code
 * step and the resend link counts down 60 s in the activity's pending job.
 */
class PhoneCodeAction(private val kind: Int, private val activity: DetailActivity, private val phone: String) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            activity.loginView?.setAgreementAccepted(true)
            activity.showPuzzleDialog(phone)
            return
        }
        val view = activity.loginView ?: return
        view.showCodeStep()
        activity.pendingJob?.cancel()
        activity.pendingJob = activity.lifecycleScope.launch {
            view.countdownSeconds = 60
            while (view.countdownSeconds > 0) {
                view.updateResendLink()
                delay(1000L)
                view.countdownSeconds--
            }
            view.updateResendLink()
        }
    }
}
