/*
 * Plain value holder for the eight strings the repository saves and reads back together.
 */
package tv.galbera.app.data

data class UserPreferences(
    val stream: String,
    val version: String,
    val name: String,
    val facebook: String,
    val telegram: String,
    val youtube: String,
    val instagram: String,
    val phone: String,
)
