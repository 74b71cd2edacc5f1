/*
 * Shows the onboarding screen as two full-width buttons in the scaffold's centered floating-action
 * slot, above an empty body, and passes their clicks to the view model. On first composition it
 * subscribes to the view model's one-shot navigation events and its error stream, then asks the
 * view model to complete onboarding. Navigation events push screens onto the navigator reached
 * through the application context.
 */
package ai.gardetor.app.ui.onboarding.screen

import ai.gardetor.app.base.getAccentColor
import ai.gardetor.app.modo
import ai.gardetor.app.ui.Screens
import ai.gardetor.app.ui.onboarding.OnboardingViewModel
import ai.gardetor.app.ui.onboarding.model.OnboardingSingleEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.github.terrakok.modo.forward
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun OnboardingScreen(
    viewModel: OnboardingViewModel,
    onError: (Throwable) -> Unit
) {
    // Both collectors are launched in this scope, which is tied to the composable's lifetime, so
    // they stop when the screen leaves composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Keyed on Unit, so this runs once each time the screen enters composition, not on every
    // recomposition. Because launchIn returns at once, both collectors are started before
    // completeOnboarding is called.
    LaunchedEffect(Unit) {
        viewModel.events
            .onEach {
                when (it) {
                    OnboardingSingleEvent.NavigateToBotCreation -> {
                        // Pushes MainTab and then BotCreation in one call, so BotCreation ends up
                        // on top with the main tab beneath it.
                        context.applicationContext.modo.forward(
                            Screens.MainTab(),
                            Screens.BotCreation()
                        )
                    }

                    // Pushes only MainTab, with no bot-creation screen on top.
                    OnboardingSingleEvent.NavigateToMain -> {
                        context.applicationContext.modo.forward(
                            Screens.MainTab()
                        )
                    }
                }
            }.launchIn(scope)

        // Each error is handed to the caller's onError unchanged.
        viewModel.errors
            .onEach(onError)
            .launchIn(scope)

        viewModel.completeOnboarding()
    }

    Scaffold(
        modifier = Modifier.imePadding(),
        content = { },
        floatingActionButton = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Primary action, filled with the accent color.
                Button(
                    onClick = viewModel::onCreateBotClicked,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .height(64.dp),
                    shape = RoundedCornerShape(32.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = getAccentColor(),
                    ),
                    content = { Text("Create a bot") }
                )
                // Same size and shape as the first button, but with a transparent container, so
                // only its label stands out.
                Button(
                    onClick = viewModel::onExploreClicked,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .height(64.dp),
                    shape = RoundedCornerShape(32.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                    ),
                    content = { Text("Explore") }
                )
            }
        },
        floatingActionButtonPosition = FabPosition.Center
    )
}
