/*
 * Builds a main-looper Handler that is asynchronous where the platform allows it, and creates one
 * at file load to back a HandlerDispatcher. Construction goes through reflection and falls back to
 * a plain Handler when neither asynchronous path is found.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

/**
 * runCatching turns any exception thrown by reflection during file initialization into null, so
 * loading this file never fails because of it.
 */
private val handlerDispatcher: HandlerDispatcher? =
    runCatching { HandlerDispatcher(createHandler(Looper.getMainLooper()), false) }.getOrNull()

@Volatile
private var choreographer: Choreographer? = null

/**
 * Создаёт асинхронный [Handler] для [mainLooper]:
 * на API 28+ через Handler.createAsync, иначе через конструктор (Looper, Callback, boolean).
 * Если такого конструктора нет, возвращается обычный [Handler].
 */
fun createHandler(
    mainLooper: Looper,
): Handler {
    // On API 28 and later the static createAsync factory is looked up and invoked with a null
    // receiver.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val createAsync = Handler::class.java
            .getDeclaredMethod(
                "createAsync",
                Looper::class.java,
            )
        createAsync.invoke(
            null,
            mainLooper,
        ) as Handler
    } else {
        // Below API 28 the code looks for the three-argument constructor. If the lookup throws
        // NoSuchMethodException, a plain synchronous Handler is returned instead.
        val constructor: Constructor<Handler> = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.java,
            )
        } catch (e: NoSuchMethodException) {
            return Handler(mainLooper)
        }
        // Passes a null callback and true for the boolean flag. Exceptions from newInstance are
        // not caught here and reach the caller.
        constructor.newInstance(mainLooper, null, true)
    }
}
