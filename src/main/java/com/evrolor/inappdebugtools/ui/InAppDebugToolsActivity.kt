/*
 * Hosts a debug screen whose navigation drawer lists injected tabs and shows the selected tab's
 * fragment. onCreate sorts the tabs and builds one submenu for each debug_groups string, filled
 * with the tabs whose group title matches it, then preselects one. Each item's group id is the
 * group's array index and its item id is the tab's position; selectMenuItem uses these ids and the
 * title to find the tab again.
 */
package com.evrolor.inappdebugtools.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.core.view.forEach
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityInAppDebugToolsBinding
import app.debugtools.base.BaseDebugActivity
import rennorex.R
import app.rennorex.Tab
import app.rennorex.TabContent
import javax.inject.Inject

@AndroidEntryPoint
class InAppDebugToolsActivity : BaseDebugActivity() {

    /**
     * The set's order is undefined, so onCreate sorts a local copy, while selectMenuItem searches
     * this unsorted field.
     */
    @Inject
    lateinit var tabs: Set<Tab>

    lateinit var binding: ActivityInAppDebugToolsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Emptying the bundle before super.onCreate means nothing is restored, saved fragments
        // included, so the menu and preselected tab are always rebuilt fresh.
        savedInstanceState?.clear()
        super.onCreate(savedInstanceState)

        binding = ActivityInAppDebugToolsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toggle = ActionBarDrawerToggle(
            this, binding.drawerLayout,
            R.string.open,
            R.string.close
        )

        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.navigationView.setNavigationItemSelectedListener { menuItem ->
            selectMenuItem(menuItem)
        }

        // Tabs are ordered by group title, then by position as a number within one group.
        val tabs = tabs.sortedWith(
            compareBy<Tab> { it.typeOrder.getTabTitle(this) }.thenBy { it.typeOrder.position }
        )

        val groups = resources.getStringArray(R.array.debug_groups)

        groups.forEachIndexed { index, group ->

            val subMenu =
                binding.navigationView.menu.addSubMenu(group)

            // A tab whose group title matches no array string never gets a menu item. Example: a
            // tab at position 3 in the group at index 1 becomes an item with group id 1 and item
            // id 3.
            tabs
                .filter { it.typeOrder.getTabTitle(this) == group }
                .forEach { tab ->

                    val item = subMenu.add(
                        index,
                        tab.typeOrder.position,
                        0,
                        tab.tabTitle
                    )

                    tab.icon?.let { iconRes ->
                        item.setIcon(iconRes)
                    }
                }
        }

        // Preselect the first item of the second group
        binding.navigationView.menu.getItem(1).subMenu
            ?.getItem(0)
            ?.run { selectMenuItem(this) }
    }

    fun selectMenuItem(selectedMenuItem: MenuItem): Boolean {
        val menu = binding.navigationView.menu

        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            val subMenu = menuItem.subMenu

            // Every item except the selected one is unchecked, so at most one check mark remains.
            subMenu?.let { sub ->
                sub.forEach { item ->
                    if (item.groupId == selectedMenuItem.groupId && item.itemId == selectedMenuItem.itemId) {
                        // Matches the title as well as the position because positions repeat
                        // across groups; first throws if no tab matches.
                        val tab = tabs.first {
                            it.tabTitle == item.title && it.typeOrder.position == item.itemId
                        }

                        val content = tab.content

                        // Only fragment tabs can be shown; any other content returns false at
                        // once, so the drawer stays open and later items are not visited.
                        when (content) {
                            is TabContent.FragmentContent -> {
                                item.isChecked = true
                                title = tab.tabTitle

                                // The fragment is not added to the back stack, so Back does not
                                // return to the previous tab.
                                val transaction = supportFragmentManager.beginTransaction()
                                transaction.replace(R.id.fragment_container, content.fragmentProvider())
                                transaction.commit()
                            }

                            else -> return false
                        }
                    } else item.isChecked = false
                }
            }
        }

        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Back first closes an open drawer and only reaches the default handling when the drawer is
     * closed.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button enabled in onCreate opens or closes the drawer and returns true to
        // consume the click.
        if (item.itemId == android.R.id.home) {
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START))
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            else
                binding.drawerLayout.openDrawer(GravityCompat.START)
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
