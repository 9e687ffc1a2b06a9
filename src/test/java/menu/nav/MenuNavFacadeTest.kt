/*
 * Checks the menu registry held by MenuNavFacade through its public calls. Menus added singly or
 * in a list come back once each and ordered by priority. Of two entries with show type 1045249,
 * one is dropped. Platform menu rights answer hasMenuCode. The registry is shared static state, so
 * each test starts by emptying the list that getMenus returns.
 */
package menu.nav

import com.android.business.entity.MenuItem
import com.braranix.entity.MenuNavBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The menu registry the modules fill: one entry per menu, ascending priority, one entry of each
 * single-tab show type, and the platform's menu rights.
 */
@RunWith(RobolectricTestRunner::class)
class MenuNavFacadeTest {

    @Before
    fun clear() {
        // The registry outlives each test, so clearing the list getMenus hands back keeps one
        // test's menus out of the next.
        MenuNavFacade.getMenus().clear()
    }

    @Test
    fun menusAreKeptOnceAndSortedByPriority() {
        val alarm = MenuNavBean(priority = 2, menuId = "Alarm", showType = 1045248)
        MenuNavFacade.addMenu(alarm)
        // Alarm goes in a second time, inside a list next to the lower-priority MainPage, so the
        // assertion expects MainPage first and Alarm once.
        MenuNavFacade.addMenus(mutableListOf(MenuNavBean(priority = 1, menuId = "MainPage", showType = 1045248), alarm))
        // A fresh bean with the same fields is expected to be refused as well, so duplicates are
        // not matched by object identity alone.
        MenuNavFacade.addMenu(MenuNavBean(priority = 2, menuId = "Alarm", showType = 1045248))

        assertEquals(listOf("MainPage", "Alarm"), MenuNavFacade.getMenus().map { it.menuId })
    }

    @Test
    fun onlyTheFirstEntryOfASingleTabShowTypeStays() {
        // Later is added before First, yet the assertion keeps First (priority 3) and drops Later
        // (priority 5); Tab, of another show type, stays and sorts after First by its priority 4.
        MenuNavFacade.addMenu(MenuNavBean(priority = 5, menuId = "Later", showType = 1045249))
        MenuNavFacade.addMenu(MenuNavBean(priority = 3, menuId = "First", showType = 1045249))
        MenuNavFacade.addMenu(MenuNavBean(priority = 4, menuId = "Tab", showType = 1045248))

        assertEquals(listOf("First", "Tab"), MenuNavFacade.getMenus().map { it.menuId })
    }

    @Test
    fun platformMenusAnswerMenuCodesAndAnEmptyListKeepsThem() {
        MenuNavFacade.setPltMenuList(mutableListOf(MenuItem().apply { menuCode = "Alarm" }))
        // The empty list is expected to leave the earlier Alarm right in place.
        MenuNavFacade.setPltMenuList(mutableListOf())

        assertTrue(MenuNavFacade.hasMenuCode("Alarm"))
        assertFalse(MenuNavFacade.hasMenuCode("Door"))
    }
}
