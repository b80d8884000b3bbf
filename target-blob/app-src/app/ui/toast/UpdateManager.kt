package app.ui.toast

import app.payment.PreferenceStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class UpdateManager(
    private val installedBuild: InstalledBuild,
    private val updates: Boolean,
    private val remoteDataSource: UpdateSource,
    private val preferences: PreferenceStore,
) {

    private val clock: () -> Long = System::currentTimeMillis
    private val mutex = Mutex()
    @JvmField
    val dismissedVersionCodes = mutableSetOf<Int>()
    private var updateAttempted: Boolean = false

    private val _state: MutableStateFlow<UpdateAvailability>
    val state: StateFlow<UpdateAvailability>

    init {
        // Восстановление сохранённого обновления; 5024 — versionCode установленной сборки
        val prefs = preferences.prefs
        val versionCode = prefs.getInt("available_version_code", 0)
        var cached = UpdateAvailability.NONE
        // A stored update is restored only if it is newer than the installed 5024. A missing key
        // reads 0 and leaves NONE.
        if (versionCode > 5024) {
            val versionName = prefs.getString("available_version_name", "")
            if (versionName != null) {
                val releaseNotes = prefs.getString("available_release_notes", "") ?: ""
                val publishedAt = prefs.getString("available_published_at", "") ?: ""
                val apkByteSize = prefs.getLong("available_apk_byte_size", 0L)
                val production = ProductionRelease(versionCode, versionName, releaseNotes, publishedAt, apkByteSize)
                // A stored entry with a blank name or a size of zero is ignored.
                if (!versionName.isBlank() && apkByteSize > 0L) {
                    val required = prefs.getBoolean("update_required", false)
                    cached = UpdateAvailability(
                        true,
                        required,
                        production,
                    )
                }
            }
        }
        _state = MutableStateFlow(cached)
        state = _state
    }

    suspend fun checkForUpdate(force: Boolean): CheckResult = mutex.withLock {
        // Without force, or with updates disabled, nothing is fetched and the state stays the
        // same.
        if (!force || !updates) {
            return NoUpdate(installedBuild)
        }
        val current = _state.value
        // Once this instance has made an attempt, optional updates are not checked again, but a
        // required one is.
        if (!current.required && updateAttempted) {
            return NoUpdate(installedBuild)
        }
        val timestampedNow = clock()
        val lastAttempt = preferences.prefs.getLong(
            "last_attempt_millis", 0L
        ).takeIf { it > 0L }
        // Необязательное обновление проверяется не чаще раза в сутки
        val throttled = lastAttempt != null &&
                timestampedNow > lastAttempt &&
                timestampedNow - lastAttempt < 86400000L
        // For example, a last attempt at 1,000 ms and now 86,400,999 ms differ by 86,399,999 ms,
        // which is under one day, so the check is throttled. A clock that reads earlier than the
        // stored time turns throttling off.
        if (!current.required && throttled) {
            updateAttempted = true
            return NoUpdate(installedBuild)
        }
        // The attempt time is saved before fetching, so a failed fetch still counts toward the
        // daily limit.
        updateAttempted = true
        preferences.prefs.edit().putLong(
            "last_attempt_millis", timestampedNow
        ).apply()
        return applyResult(current)
    }

    /**
     * Skips the force, attempt and throttle checks, but still records the attempt time.
     */
    suspend fun fetchUpdate(): CheckResult = mutex.withLock {
        if (!updates) {
            return NoUpdate(installedBuild)
        }
        val timestampedNow = clock()
        preferences.prefs.edit().putLong(
            "last_attempt_millis", timestampedNow
        ).apply()
        val availability = _state.value
        applyResult(availability)
    }

    @Synchronized
    fun recordOptionalDecision(update: OptionalUpdate) {
        dismissedVersionCodes.add(element = update.production.versionCode)
    }

    suspend fun applyResult(availability: UpdateAvailability): CheckResult {
        val result: UpdateResult = remoteDataSource.fetchRelease()
        val outcome: CheckResult = when (result) {
            is AvailableState -> {
                val release = result.production
                // A release that is not newer than the installed build gives NoUpdate, which
                // clears the stored update.
                if (release.versionCode <= 5024) {
                    NoUpdate(installedBuild)
                } else if (!result.updateRequired &&
                    (result.minSupportedVersionCode <= 0 || 5024 >= result.minSupportedVersionCode)
                ) {
                    // This branch means the update is not mandatory and the installed build meets
                    // minVersionCode, where 0 or less means no minimum. It is offered only if
                    // recommended.
                    if (result.updateAvailable) {
                        OptionalUpdate(installedBuild, release)
                    } else {
                        NoUpdate(installedBuild)
                    }
                } else {
                    // The update is required if it is mandatory or the installed build is below
                    // minVersionCode.
                    RequiredUpdate(installedBuild, release)
                }
            }
            is Loading -> NoUpdate(installedBuild)
            is FailedState -> {
                // A failed check keeps a cached required update enforced.
                val production = availability.production
                if (availability.required && production != null) {
                    RequiredUpdate(installedBuild, production)
                } else {
                    FailedCheck(installedBuild, result.reason)
                }
            }
        }
        // NoUpdate clears the availability, and FailedCheck keeps the previous one.
        val allowedToUpdate: UpdateAvailability = when (outcome) {
            is RequiredUpdate -> UpdateAvailability(
                true,
                true,
                outcome.production,
            )

            is OptionalUpdate -> UpdateAvailability(
                true,
                false,
                outcome.production,
            )

            is NoUpdate -> UpdateAvailability.NONE
            is FailedCheck -> availability
        }
        // The availability is saved to preferences so the next instance restores it in init.
        preferences.prefs.edit().apply {
            val production = allowedToUpdate.production
            if (allowedToUpdate.hasUpdate && production != null) {
                putInt("available_version_code", production.versionCode)
                putString("available_version_name", production.versionName)
                putString("available_release_notes", production.releaseNotes)
                putString("available_published_at", production.publishedAt)
                putLong("available_apk_byte_size", production.apkByteSize)
                putBoolean("update_required", allowedToUpdate.required)
            } else {
                remove("available_version_code")
                remove("available_version_name")
                remove("available_release_notes")
                remove("available_published_at")
                remove("available_apk_byte_size")
                remove("update_required")
            }
        }.apply()
        _state.value = allowedToUpdate
        return outcome
    }
}
