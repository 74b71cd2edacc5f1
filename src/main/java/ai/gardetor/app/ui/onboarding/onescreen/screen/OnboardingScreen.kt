/*
 * Shows the onboarding screen and routes its results. Two buttons pass clicks to the view model,
 * which answers through its event flow. A one-time effect subscribes to the event and error flows
 * and then calls completeOnboarding. Each navigation event replaces the whole navigation stack
 * with newStack, so onboarding does not stay behind the new screens.
 */
package ai.gardetor.app.ui.onboarding.onescreen.screen

import ai.gardetor.app.R
import ai.gardetor.app.base.ExtendedTheme
import ai.gardetor.app.base.composable.Button
import ai.gardetor.app.modo
import ai.gardetor.app.ui.Screens
import ai.gardetor.app.ui.onboarding.onescreen.OnboardingViewModel
import ai.gardetor.app.ui.onboarding.onescreen.model.OnboardingSingleEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.github.terrakok.modo.newStack
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
internal fun OnboardingScreen(
    viewModel: OnboardingViewModel,
    onError: (Throwable) -> Unit,
) {
    // This scope is kept across recompositions and cancelled when the screen leaves composition,
    // which also stops both collectors.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // The Unit key runs this block once per entry into composition, so recomposition does not add
    // duplicate collectors or repeat completeOnboarding.
    LaunchedEffect(Unit) {
        // Flows are collected in the composition's scope, not in the effect's own scope.
        viewModel.eventFlow
            .onEach {
                when (it) {
                    // MainTab sits below BotCreation in the new stack, so going back from bot
                    // creation lands on the main tab.
                    OnboardingSingleEvent.NavigateToBotCreation -> context.applicationContext.modo.newStack(
                        Screens.MainTab(),
                        Screens.BotCreation()
                    )

                    // The new stack holds only MainTab.
                    OnboardingSingleEvent.NavigateToMain -> context.applicationContext.modo.newStack(
                        Screens.MainTab()
                    )
                }
            }
            .launchIn(scope)

        // Each error is passed unchanged to the caller's onError.
        viewModel.errorFlow
            .onEach { onError(it) }
            .launchIn(scope)

        // This is called last, after both collectors are launched.
        viewModel.completeOnboarding()
    }

    Scaffold(
        modifier = Modifier.imePadding(),
        floatingActionButton = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A click only asks the view model to navigate. The screen changes only when the
                // matching event arrives on eventFlow.
                Button(
                    onClick = viewModel::navigateToBotCreation,
                    text = stringResource(R.string.onboirding_first_action_title),
                    modifier = Modifier.padding(horizontal = 24.dp),
                    color = ExtendedTheme.colors.brand,
                    contentColor = Color.White
                )
                // This secondary action has a transparent background and secondary text color.
                Button(
                    onClick = viewModel::navigateToMain,
                    text = stringResource(R.string.onboirding_second_action_title),
                    modifier = Modifier.padding(horizontal = 24.dp),
                    color = Color.Transparent,
                    contentColor = MaterialTheme.colorScheme.secondary
                )
            }
        },
        floatingActionButtonPosition = FabPosition.Center,
        content = `lambda-1`
    )
}
