/*
 * Reads the remaining coins stored in UserInfo and emits them to the view model's coin state; emit
 * suspends, so this runs as a suspending block.
 */
package app.notes.core.ui.viewmodel

import com.wellevan.shouzhang.InitApp
import com.wellevan.shouzhang.base.user.data.UserInfo
import app.syvinex.update.SyviNexViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * After a user query (SyviNexLoadListener): the shown balance from the stored one.
 */
class RefreshCoinsJob(
    private val viewModel: SyviNexViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.coinsRemainingState.emit(UserInfo.getRemainingCoins(InitApp.context))
    }
}
