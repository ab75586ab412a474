/*
 * Checks that DesignDataSource's flags persist in the app preference file through PrefManager. The
 * file is cleared first so both flags start from their defaults. The ad flag is then turned off
 * and read back both through the data source and straight from the file.
 */
package com.eldedor.app.model.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.ModelTestBase;
import com.eldedor.app.model.design.DesignDataSource;

import org.junit.Test;

/** Flags the model keeps in the app preference file through PrefManager. */
public class PrefManagerTest extends ModelTestBase {

    @Test
    public void flagsWrittenThroughPrefManagerAreReadBack() {
        DesignDataSource design = ModelFactory.getDesignDataSource();
        PrefManager.INSTANCE.getAppPreference(BaseLogic.getContext()).edit().clear().commit();

        assertTrue(design.showAd());
        design.setNotShowAd();
        assertFalse(design.showAd());
        assertFalse(PrefManager.INSTANCE.getAppPreference(BaseLogic.getContext()).getBoolean("design_show_ad", true));

        // The survey tip answers true only on the first ask, so the very next call reads false.
        assertTrue(design.shouldShowSurveyTip());
        assertFalse(design.shouldShowSurveyTip());
    }
}
