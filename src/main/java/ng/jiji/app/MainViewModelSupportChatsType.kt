/*
 * Gson TypeToken that keeps the element type List<MainViewModel.SupportChat> despite erasure.
 */
package ng.jiji.app

import com.google.gson.reflect.TypeToken

class MainViewModelSupportChatsType: TypeToken<List<MainViewModel.SupportChat>>() {
}
