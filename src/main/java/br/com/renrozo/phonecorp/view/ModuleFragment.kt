package br.com.renrozo.phonecorp.view

/**
 * A module's tab: MainActivity's pager and ModuleActivity host it, and tell it apart by its
 * module id; its icon shows on its tab.
 */
abstract class ModuleFragment : BaseFragment() {

    abstract fun getIconResource(): Int

    abstract fun getModuleId(): String

    override fun onFirstVisible() {}

    override fun onVisibilityChange(isVisibleToUser: Boolean) {}
}
