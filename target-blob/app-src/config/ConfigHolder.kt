package config

import android.content.Context
import core.AppContainer

/** Creates the process's one AppContainer on the first load and hands out the same one after. */
class ConfigHolder {
    private var container: AppContainer? = null

    @Synchronized
    fun load(context: Context): AppContainer =
        container ?: AppContainer(context.applicationContext).also { container = it }

    companion object {
        @JvmField
        val instance = ConfigHolder()
    }
}
