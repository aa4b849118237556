/*
 * Exposes the current activity to activity-level injection under the view and owner interfaces it
 * implements, and binds IRouter to RouterImpl.
 */
package ng.jiji.app.di

import android.app.Activity
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.InstallIn

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStoreOwner

import dagger.Module
import dagger.Provides

import ng.jiji.app.navigation.IRouter
import ng.jiji.app.navigation.IRouterView
import ng.jiji.app.navigation.RouterImpl
import ng.jiji.app.windows.main.IMainContainerView

@Module
@InstallIn(ActivityComponent::class)
object JijiActivityModule {

    /**
     * The cast runs when a dependent is built, so injecting into an activity that lacks one of
     * these interfaces fails with ClassCastException at that moment.
     */
    @Provides
    fun provideMainView(activity: Activity): IMainContainerView = activity as IMainContainerView

    @Provides
    fun provideRouterView(activity: Activity): IRouterView = activity as IRouterView

    @Provides
    fun provideViewModelStoreOwner(activity: Activity): ViewModelStoreOwner =
        activity as ComponentActivity

    @Provides
    fun provideRouter(router: RouterImpl): IRouter = router
}
