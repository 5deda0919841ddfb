/*
 * Checks the provisional registration navigation: each of the four tiles on
 * ProvisionalRegistration starts FillProvisionalReg with an int extra "reg" of 1 to 4.
 * FillProvisionalReg uses that code to pick a form whose toolbar shows the matching title.
 * Separate tests cover a code outside that range, which leaves no toolbar in the layout, and the
 * Up item, which finishes the form.
 */
package veterinary.gujrat.sfa.gujratveterinary.activity.registrationModule;

import android.content.Intent;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import veterinary.gujrat.sfa.gujratveterinary.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProvisionalRegistrationTest {

    /**
     * TILES and TITLES are parallel: the tile at index i must send reg i + 1 and produce
     * TITLES[i].
     */
    private static final int[] TILES = {R.id.layoutBasicInfo, R.id.layoutResidentialAdress,
            R.id.layoutPermannentAdress, R.id.layoutQualification};
    private static final String[] TITLES = {"Basic Information", "Residential Address",
            "Permanent Address", "Qualification"};

    @Test
    public void eachTileOpensItsSectionWithItsTitle() {
        ProvisionalRegistration list = Robolectric.setupActivity(ProvisionalRegistration.class);
        for (int i = 0; i < TILES.length; i++) {
            list.findViewById(TILES[i]).performClick();
            // getNextStartedActivity consumes the intent, so each iteration sees only the intent
            // from its own click.
            Intent started = shadowOf(list).getNextStartedActivity();
            assertEquals(FillProvisionalReg.class.getName(), started.getComponent().getClassName());
            assertEquals(i + 1, started.getIntExtra("reg", 0));

            // Builds the form from the captured intent, so it reads exactly the extra the tile
            // set.
            FillProvisionalReg form = Robolectric.buildActivity(FillProvisionalReg.class, started).setup().get();
            assertEquals(TITLES[i], ((Toolbar) form.findViewById(R.id.toolbar)).getTitle().toString());
        }
    }

    @Test
    public void unknownCodeSetsNoForm() {
        // 5 is one past the last tile's code.
        Intent intent = new Intent().putExtra("reg", 5);
        FillProvisionalReg form = Robolectric.buildActivity(FillProvisionalReg.class, intent).setup().get();
        // A null toolbar shows that no form layout was set.
        assertNull(form.findViewById(R.id.toolbar));
    }

    @Test
    public void upClosesTheForm() {
        Intent intent = new Intent().putExtra("reg", 1);
        FillProvisionalReg form = Robolectric.buildActivity(FillProvisionalReg.class, intent).setup().get();
        // android.R.id.home is the item id delivered when the Up button in the action bar is
        // pressed.
        form.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(form.isFinishing());
    }
}
