/*
 * Robolectric tests that load resources of each kind through the `ww` flavour's `R` ids and the
 * test application's `Resources`, and check the values they come back with. Covered are strings, a
 * color, a dimension, a drawable, a layout, an animation, a menu, a raw file, window attributes
 * resolved from themes, and the error for an id the table lacks.
 */
package com.velteno.contrejour.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import com.velteno.contrejour.android.ww.R;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceKindsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources resources = app.getResources();

    @Test
    public void valuesLoad() {
        assertEquals("OK", resources.getString(R.string.sl_ok));
        assertEquals("It's portal", resources.getString(R.string.IT_S_PORTAL));
        assertEquals(0xFFFFFFFF, resources.getColor(R.color.sl_color_foreground, null));
        // The dimension scales by display density, so at density 1.0 it is 10 pixels and at 2.0 it
        // is 20; the zero delta demands an exact match.
        assertEquals(10 * resources.getDisplayMetrics().density, resources.getDimension(R.dimen.sl_margin_default), 0f);
        // The icon must resolve to a `ColorDrawable` whose color is 0, with all channels including
        // alpha at zero.
        assertEquals(0, ((ColorDrawable) resources.getDrawable(R.drawable.icon, null)).getColor());
    }

    @Test
    public void layoutAnimAndMenuInflate() {
        assertTrue(LayoutInflater.from(app).inflate(R.layout.main, null) instanceof FrameLayout);

        Animation slide = AnimationUtils.loadAnimation(app, R.anim.sl_next_in);
        assertTrue(slide instanceof TranslateAnimation);
        assertEquals(300, slide.getDuration());

        // `PopupMenu` needs an anchor view, but the menu is only inflated and never shown, so a
        // bare `View` is enough.
        PopupMenu popup = new PopupMenu(app, new View(app));
        Menu menu = popup.getMenu();
        popup.getMenuInflater().inflate(R.menu.sl_options_menu, menu);
        assertEquals(1, menu.size());
        MenuItem item = menu.getItem(0);
        assertEquals(R.id.sl_item_account_settings, item.getItemId());
        assertEquals("Account settings", item.getTitle().toString());
        assertTrue(item.getIcon() instanceof ColorDrawable);
    }

    @Test
    public void rawResourceOpens() throws IOException {
        // try-with-resources closes the raw stream even when the assertion fails; only the first
        // line is compared.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(resources.openRawResource(R.raw.test)))) {
            assertEquals("Placeholder text.", reader.readLine());
        }
    }

    @Test
    public void themesApplyTheirParents() {
        // A theme that sets nothing itself must still report the floating flag through the styles
        // it inherits from.
        assertEquals(false, floats(R.style.ContreJourTheme));
        assertEquals(true, floats(R.style.BokuModal));
        assertEquals(true, floats(R.style.sl_dialog));
    }

    /**
     * Wraps the application in the given theme and resolves `windowIsFloating`, following
     * references. The lookup must succeed, so a false result means the flag was resolved as false,
     * not that it was missing. Any nonzero boolean data counts as true.
     */
    private boolean floats(int theme) {
        TypedValue value = new TypedValue();
        assertTrue(new ContextThemeWrapper(app, theme).getTheme().resolveAttribute(android.R.attr.windowIsFloating, value, true));
        return value.data != 0;
    }

    @Test
    public void unknownIdIsRefused() {
        // This id is not in the resource table, so the lookup must throw instead of returning a
        // value.
        assertThrows(Resources.NotFoundException.class, () -> resources.getString(0x7f08ffff));
    }
}
