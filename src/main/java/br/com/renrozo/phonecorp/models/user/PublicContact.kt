/*
 * A flat, read-only view of a User for the contact list and the profile screen. asContact copies
 * the fields one to one, renaming photo to picture and extension to ext. The list form maps each
 * user in order.
 */
package br.com.renrozo.phonecorp.models.user

/**
 * A colleague as the contact list and the public profile show them.
 */
data class PublicContact(
    val id: Int,
    val name: String?,
    val picture: String?,
    val email: String?,
    val login: String?,
    val phone: String?,
    val ext: String?,
    val mobile: String?,
    val description: String?,
)

fun User.asContact(): PublicContact = PublicContact(
    id = id,
    name = name,
    picture = photo,
    email = email,
    login = login,
    phone = phone,
    ext = extension,
    mobile = mobile,
    description = description,
)

fun List<User>.asContact(): List<PublicContact> = map { it.asContact() }
