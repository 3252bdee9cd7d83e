/*
 * Defines one callback that an implementer overrides to receive each new Location.
 */
package np.com.softwel.tanahuhydropowerproject

import android.location.Location

interface IGPSActivity
{
    fun locationChanged(location: Location)
}
