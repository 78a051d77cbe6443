@file:JvmName("ContactListViewModelKt")

package br.com.renrozo.phonecorp.viewmodel.contactlist

import androidx.lifecycle.MutableLiveData
import br.com.renrozo.phonecorp.models.user.PublicContact

/**
 * Appends to a copy and assigns it, so observers see a new list; an empty value starts fresh.
 */
fun MutableLiveData<List<PublicContact>>.add(newItems: List<PublicContact>) {
    val list = this.value?.toMutableList() ?: mutableListOf()
    list.addAll(newItems)
    this.value = list
}
