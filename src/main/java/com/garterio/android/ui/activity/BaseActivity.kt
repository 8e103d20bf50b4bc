/*
 * Shared base for the app's activities, built on an Rx-aware AppCompat activity. It adds a loading
 * overlay, a no-internet overlay with automatic retry, a mapping from errors to messages,
 * navigation for advertisement clicks, screen tracking and enter/exit transitions. Both overlays
 * are inflated lazily into the android.R.id.content frame and hidden with a 200 ms fade. A network
 * failure passed to handleRequestError raises the no-internet overlay, which counts pending
 * requests and watches connectivity; when the connection returns, the overlay hides and
 * retryRequest runs, which by default restarts the activity. The connectivity watch starts in
 * onResume and stops in onPause, and the disposables container created in onCreate is disposed on
 * finish or destroy.
 */
package com.garterio.android.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import com.garterio.R
import com.garterio.android.network.RetrofitException
import com.garterio.android.network.model.home.Advertisement
import com.garterio.android.repository.UserManager
import com.garterio.android.repository.AnalyticsTracker
import com.garterio.android.ui.activity.dialog.AlertDialogActivity
import com.garterio.android.ui.activity.dialog.AskForLoginDialog
import com.garterio.android.ui.model.list.ItemList
import com.garterio.android.util.AppUtils
import com.garterio.android.session.IntentHelper
import com.garterio.android.session.SessionUtils
import com.garterio.android.utils.TutorialPreferences
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.InternetObservingSettings
import com.readystatesoftware.systembartint.SystemBarTintManager
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

open class BaseActivity : RxAppCompatActivity() {
    /**
     * Created in onCreate; addDisposable and finish dereference it with !!, so neither may run
     * before onCreate.
     */
    private var disposables: CompositeDisposable? = null

    /**
     * Works as a nesting counter: each showLoading(true) adds one, and the overlay fades out only
     * once matching showLoading(false) calls bring it back to zero.
     */
    private var loadingCount = 0
    private var noInternetView: View? = null
    private var loadingView: View? = null

    /**
     * Subclasses can clear this so that network errors show a toast instead of the retry overlay.
     */
    @JvmField
    protected var retryEnabled = true

    /**
     * Screen name stored by trackScreen and sent again on every onStart.
     */
    private var pendingLink: String? = null

    /**
     * Counts how many times the no-internet overlay was raised since it was last closed; the
     * connectivity watcher retries only while this is above zero.
     */
    private var pendingRequests = 0
    private var connectionSubscription: Disposable? = null

    private var transition: ActivityTransition? = null

    // Retries the pending requests once the connection is back
    private fun watchConnection() {
        // Disposing first keeps a single connectivity subscription alive, because this runs from
        // both onResume and showNoInternetDialog(true).
        disposeSafely(connectionSubscription)
        // debounce emits a state only after 7 seconds without change, so a flickering connection
        // does not trigger a retry; for example, going online and then offline within 3 seconds
        // emits only the final offline state.
        connectionSubscription = ReactiveNetwork.observeInternetConnectivity(connectivitySettings()).debounce(7L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ connected: Boolean ->
                    if (connected && pendingRequests > 0) {
                        showNoInternetDialog(false)
                        retryRequest()
                    }
                }, { })
    }

    // The connectivity check pings the library's default host unless a setting names another
    private fun connectivitySettings(): InternetObservingSettings {
        val host = System.getProperty("garterio.connectivity.host") ?: return InternetObservingSettings.create()
        // The property value is parsed with java.net.URL to obtain the port, so it must be a full
        // URL with a scheme; a malformed value throws MalformedURLException here.
        return InternetObservingSettings.builder().host(host).port(java.net.URL(host).port).build()
    }

    private fun setStatusBarColor(color: Int) {
        val statusBarUtil = SystemBarTintManager(this)
        statusBarUtil.setStatusBarTintEnabled(true)
        // The argument is a color resource id, resolved here to the actual color value.
        statusBarUtil.setStatusBarTintColor(resources.getColor(color))
    }

    private fun createLoadingView() {
        // The cast requires the content root to be a FrameLayout; the overlay is added last, so it
        // draws above the activity's own layout.
        val content = findViewById<View>(android.R.id.content) as FrameLayout
        loadingView = layoutInflater.inflate(R.layout.layout_loading_view, null, false)
        loadingView?.visibility = View.GONE
        content.addView(loadingView)
    }

    fun showAlertDialog(title: String?, message: String?) {
        // Request code 224 comes back to onActivityResult, which takes no action for it.
        startActivityForResult(AlertDialogActivity.newIntent(this, title, message), 224)
    }

    open fun showLoading(show: Boolean) {
        if (show) {
            loadingCount++
            if (loadingView == null) {
                createLoadingView()
            } else {
                // Resets alpha because an earlier fade-out leaves it at 0 even though the view is
                // shown again.
                loadingView!!.alpha = 1f
            }
            loadingView!!.visibility = View.VISIBLE
        } else {
            // The counter never drops below zero, so extra hide calls do no harm.
            if (loadingCount > 0) loadingCount--

            if (loadingCount <= 0 && loadingView != null) {
                // Fades to transparent over 200 ms and sets GONE only when the animation ends, so
                // the overlay keeps covering the content during the fade.
                loadingView!!
                        .animate()
                        .alpha(0f)
                        .setDuration(200)
                        .setInterpolator(AccelerateInterpolator())
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                loadingView!!.visibility = View.GONE
                            }
                        })
            }
        }
    }

    fun showLoadingWithText(loading: Boolean, text: String?) {
        // Creating the view first guarantees the text view exists, even on the first call, before
        // showLoading makes it visible.
        val view = ensureLoadingView()
        val textView = view!!.findViewById<TextView>(R.id.textViewLoading)!!
        textView.text = text
        showLoading(loading)
    }

    fun ensureLoadingView(): View? {
        if (loadingView == null) {
            createLoadingView()
        }
        return loadingView
    }

    open fun showNoInternetDialog(show: Boolean) {
        if (show) {
            // Each call counts one more pending request; only whether the count is above zero
            // matters.
            pendingRequests++
            if (noInternetView == null) {
                createNoInternetView()
            } else {
                noInternetView!!.alpha = 1f
            }
            noInternetView!!.visibility = View.VISIBLE
            watchConnection()

        } else {
            // Stops the connectivity watch, so no retry fires after the overlay is closed.
            disposeSafely(connectionSubscription)
            // Closing the overlay by any path clears all pending requests at once.
            if (pendingRequests > 0) pendingRequests = 0

            if (pendingRequests <= 0 && noInternetView != null) {
                noInternetView!!
                        .animate()
                        .alpha(0f)
                        .setDuration(200)
                        .setInterpolator(AccelerateInterpolator())
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                noInternetView!!.visibility = View.GONE
                            }
                        })
            }
        }
    }

    protected fun showMessageRes(messageRes: Int) {
        showMessage(getString(messageRes))
    }

    protected fun showMessage(message: String?) {
        if (TextUtils.isEmpty(message)) {
            return
        }

        Toast.makeText(this, message, Toast.LENGTH_SHORT)
                .show()
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the context with ViewPump lets its interceptors act on every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        disposables = CompositeDisposable()
        AppUtils.resetFontScale(this)



        // Subclasses are matched by simple class name; every activity not listed here gets a top
        // margin on its content and a tinted status bar.
        val classes = javaClass.simpleName

        if (classes != MainActivity::class.java.simpleName &&
                classes != VenueActivity::class.java.simpleName &&
                classes != LauncherActivity::class.java.simpleName &&
                classes != StoreActivity::class.java.simpleName &&
                classes != LoginActivity::class.java.simpleName &&
                classes != ListDetailsActivity::class.java.simpleName &&
                classes != IntroActivity::class.java.simpleName) {
            val dpMargin = m.a.a.a.a(this, 24)
            val content = findViewById<View>(android.R.id.content) as ViewGroup
            // The cast requires the content view to carry LinearLayout params; with any other
            // parent type it throws ClassCastException.
            val contentParams = content.layoutParams as LinearLayout.LayoutParams
            contentParams.setMargins(0, dpMargin, 0, 0)
            content.layoutParams = contentParams
            setStatusBarColor(R.color.colorPrimaryDark)
        }

        // On every inset change the content's bottom margin follows the bottom system inset and
        // the top inset goes to onTopInsetChanged; consuming the insets keeps them from reaching
        // child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(android.R.id.content)!!) { v, insets ->
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = insets.systemWindowInsetBottom
            onTopInsetChanged(insets.systemWindowInsetTop)
            insets.consumeSystemWindowInsets()
        }
    }

    /**
     * Undoes the top margin that onCreate sets for activities not on its list.
     */
    protected fun resetContentMargins() {
        val content = findViewById<View>(android.R.id.content) as ViewGroup
        val contentParams = content.layoutParams as LinearLayout.LayoutParams
        contentParams.setMargins(0, 0, 0, 0)
        content.layoutParams = contentParams
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish() so the back transition applies to this exit; onDestroy later
        // checks isDisposed before disposing again.
        applyTransition(false)
        disposables!!.dispose()
    }

    protected fun addDisposable(disposable: Disposable?) {
        // Both the container and the argument are asserted non-null, so passing null throws.
        disposables!!.add(disposable!!)
    }

    fun createNoInternetView() {
        val content = findViewById<View>(android.R.id.content) as FrameLayout
        val view = layoutInflater.inflate(R.layout.dialog_no_internet_connection, null, false)
        noInternetView = view
        if (view != null) {
            view.visibility = View.GONE
            val closeBackground = view.findViewById<View>(R.id.backgroundViewDialog)!!
            val closeDialogButton = view.findViewById<View>(R.id.closeButtonDialog)!!
            // Tapping the backdrop or the close button hides the overlay and clears the pending
            // requests.
            closeBackground.setOnClickListener { v: View? -> showNoInternetDialog(false) }
            closeDialogButton.setOnClickListener { v: View? -> showNoInternetDialog(false) }
            val retry = view.findViewById<View>(R.id.submitButton)!!
            // Retry calls retryRequest directly without hiding the overlay first.
            retry.setOnClickListener { v: View? -> retryRequest() }
            content.addView(noInternetView)
        }
    }

    fun checkLoggedIn(): Boolean {
        val isLoggedIn = UserManager.isLoggedIn()
        if (!isLoggedIn) {
            // Request code 243 returns to onActivityResult, which moves on to the intro or login
            // when the prompt ends with RESULT_OK.
            startActivityForResult(AskForLoginDialog.newIntent(this), 243)
        }
        return isLoggedIn
    }

    protected fun disposeSafely(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    fun openIntroOrLogin(skipLogin: Boolean) {
        val preferences = TutorialPreferences.getInstance(this)
        // The intro takes precedence on first launch; otherwise login opens unless skipLogin is
        // set. Code 24 is handled in onActivityResult, code 22 is not.
        if (preferences.isFirstTimeLaunch) {
            startActivityForResult(IntroActivity.createIntent(this), 24)
        } else if (!skipLogin) {
            startActivityForResult(LoginActivity.createIntent(this), 22)
        }
    }

    fun handleError(throwable: Throwable) {
        handleRequestError(throwable)
    }

    fun handleRequestError(throwable: Throwable, allowRetry: Boolean = true) {
        // A cancellation is ignored unless requests are pending. Because CancellationException
        // extends IllegalStateException, one that falls through takes the RuntimeException branch
        // below and shows its own message.
        if (throwable is CancellationException) {
            if (pendingRequests < 1) {
                return
            }
        }

        throwable.printStackTrace()
        showLoading(false)

        // Message precedence is server error text, then the retry overlay or connection text for
        // network failures, then a RuntimeException's message, and otherwise this generic text.
        // For example, a NETWORK-kind RetrofitException with no server text, retryEnabled true and
        // allowRetry true shows the overlay and returns without a toast.
        var message: String? = getString(R.string.sorry_something_went_wrong)

        if (throwable is RetrofitException) {
            val errorMessage = SessionUtils.getErrorMessage(throwable)
            if (!TextUtils.isEmpty(errorMessage)) {
                message = errorMessage
            } else if (throwable.kind == RetrofitException.Kind.NETWORK) {
                if (this.retryEnabled && allowRetry) {
                    showNoInternetDialog(show = true)
                    return
                }

                message = getString(R.string.check_your_internet_connection)
            }
        } else if (throwable is RuntimeException) {
            // A null message here makes showMessage show nothing.
            message = throwable.message
        }

        showMessage(message)
    }

    fun handleAdvertisementClick(advertisement: Advertisement) {
        // The first matching case wins, in order: slug, store ad, list ad, check-in campaign,
        // campaign help, target URL; an ad that matches none does nothing.
        if (!TextUtils.isEmpty(advertisement.slug)) {
            VenueActivity.start(this, advertisement.slug, null, 4)
        } else if (advertisement.isStoreAd) {
            // The store and check-in campaign screens require login; otherwise checkLoggedIn opens
            // the login prompt instead.
            if (checkLoggedIn()) {
                startActivity(
                        StoreActivity.createIntent(this, "0")
                )
            }
        } else if (advertisement.isListAd) {
            // Only the id and the creator are set on the list that is passed on.
            val list = ItemList()
            list.id = advertisement.listId
            list.creatorUserId = advertisement.listCreatorId
            startActivity(ListDetailsActivity.createIntent(list, this))
        } else if (advertisement.isCheckinCampain) {
            if (checkLoggedIn()) {
                startActivity(
                        CheckinCampaignActivity.createIntent(this)
                )
            }
        } else if (advertisement.isCheckinCampainHelp) {
            startActivity(
                    CampaignsHelpActivity.createCampaignsHelpIntent(this)
            )
        } else if (!TextUtils.isEmpty(advertisement.targetUrl)) {
            IntentHelper.openUrl(this, advertisement.targetUrl)
        }
    }

    protected open fun retryRequest() {
        // Subclasses may override this to repeat just the failed request instead of restarting the
        // whole activity.
        SessionUtils.restartActivity(this)
    }


    fun trackScreen(screen: String?) {
        // Storing the screen name lets onStart send it again each time the activity returns to the
        // foreground.
        setPendingLink(screen)
        AnalyticsTracker.getInstance().setCurrentScreen(this, screen)
        AnalyticsTracker.getInstance().setUserId(UserManager.getInstance().userId)
    }

    fun setTransition(transition: ActivityTransition?) {
        this.transition = transition
        // Applies the forward animation immediately; finish later plays the matching back
        // animation.
        applyTransition(true)
    }

    fun applyTransition(forward: Boolean) {
        if (transition == null) {
            return
        }

        when (transition) {
            ActivityTransition.SLIDE_RIGHT_IN -> if (forward) {
                AppUtils.applyForwardTransition(this)
            } else {
                AppUtils.applyBackTransition(this)
            }

            ActivityTransition.SLIDE_BOTTOM_IN -> if (forward) {
                AppUtils.applySlideUpTransition(this)
            } else {
                AppUtils.applySlideDownTransition(this)
            }

            ActivityTransition.FADE_IN -> if (forward) {
                AppUtils.applyFadeTransition(this)
            } else {
                AppUtils.applyFadeBackTransition(this)
            }

            // This branch exists only to make the when exhaustive, since null already returned
            // above.
            null -> {}
        }

    }

    fun setPendingLink(link: String?) {
        this.pendingLink = link
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check is needed because finish may already have disposed the container.
        if (disposables != null && !disposables!!.isDisposed) disposables!!.dispose()
    }

    /**
     * Called from the insets listener with the top system inset; its body is empty and it is not
     * open.
     */
    fun onTopInsetChanged(topInset: Int) {
    }

    override fun onPause() {
        super.onPause()
        // Stops watching connectivity while the activity is in the background; onResume starts it
        // again.
        disposeSafely(connectionSubscription)
    }

    override fun onResume() {
        super.onResume()
        // The watch starts even when nothing is pending; its events are ignored until the overlay
        // counts a request.
        watchConnection()
    }

    override fun onStart() {
        super.onStart()

        val link = pendingLink
        if (link != null) {
            // Tracks the stored screen again on every start, which also refreshes the analytics
            // user id.
            trackScreen(link)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 243: login prompt, 24: intro
        if ((requestCode == 243 || requestCode == 24) &&
                resultCode == RESULT_OK) {
            // Opens the intro if this is still the first launch, and login otherwise.
            openIntroOrLogin(false)
        }
    }

    /**
     * Selects the animation pair used by applyTransition: forward in setTransition, back in
     * finish.
     */
    enum class ActivityTransition {
        SLIDE_RIGHT_IN,
        SLIDE_BOTTOM_IN,
        FADE_IN
    }
}
