package ai.gardetor.app.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Интерфейс для обработки устранения дребезга кликов (click jitter) или повторных событий в приложении.
 *
 * Этот интерфейс предоставляет метод `onClick()`, который можно реализовать для обработки событий кликов
 * таким образом, чтобы быстрые последовательные клики могли быть изолированы или проигнорированы, чтобы
 * предотвратить выполнение нежелательных повторных действий.
 */
fun interface MultipleEventsCutter {

    fun onClick()

}

/**
 * remember keeps one cutter per call site, so the throttle survives recomposition but also keeps
 * the first event lambda.
 */
@Composable
fun rememberThrottleClickListener(event: () -> Unit): MultipleEventsCutter = remember {
    MultipleEventsCutterImpl(event)
}
