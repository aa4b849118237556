/*
 * Chooses the app language and returns a context whose resources use it. The stored app_language
 * preference is used only if it appears in the comma-separated country_languages resource;
 * otherwise the first listed language is used, then "en". The chosen locale also becomes the JVM
 * default. On API 24 and later, the chosen locale is placed ahead of the system's locale list.
 */
package ng.jiji.app.helper

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import androidx.annotation.RequiresApi
import java.util.Locale
import ng.jiji.app.R

object LocaleHelper {
    
    @RequiresApi(Build.VERSION_CODES.N)
    private fun setLocaleForApi24(config: Configuration, target: Locale) {
        // The set keeps insertion order and drops duplicates, so the target stays first even when
        // the system list contains it too.
        val set = mutableSetOf<Locale>()
        // bring the target locale to the front of the list
        set.add(target)

        val all = LocaleList.getDefault()
        for (i in 0 until all.size()) {
            // append other locales supported by the user
            set.add(all[i])
        }

        config.setLocales(LocaleList(*set.toTypedArray()))
    }
    
    private fun updateResources(context: Context, language: String): Context {
        val locale = Locale(language)
        // Changes the default locale for the whole process, not only for the returned context.
        Locale.setDefault(locale)

        val resources = context.resources
        // Works on a copy, so the configuration of the passed context's resources is left
        // unchanged.
        val configuration = Configuration(resources.configuration)
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                setLocaleForApi24(configuration, locale)
                context.createConfigurationContext(configuration)
            }
            else -> {
                configuration.setLocale(locale)
                context.createConfigurationContext(configuration)
            }
        }
    }
    
    fun setLocale(context: Context): Context {
        // With "en,fr" and a stored "de", the stored value is rejected and "en" is chosen.
        val languages = context.getString(R.string.country_languages).split(",")
        val language = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
            .getString("app_language", "")
            .takeIf { languages.contains(it) }
            ?: languages.firstOrNull()
            ?: "en"
        return updateResources(context, language)
    }
    
}
