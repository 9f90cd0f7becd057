package unnamed

import android.content.AsyncTaskLoader
import android.content.Context

/** Loads the names of the installed packages off the main thread. */
class PackageListLoader(context: Context) : AsyncTaskLoader<ArrayList<*>>(context) {
    override fun onStartLoading() = forceLoad()

    override fun loadInBackground(): ArrayList<*> =
        context.packageManager.getInstalledPackages(0).mapTo(ArrayList()) { it.packageName }
}
