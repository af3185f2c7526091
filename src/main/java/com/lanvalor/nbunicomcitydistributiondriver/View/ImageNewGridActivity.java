package com.lanvalor.nbunicomcitydistributiondriver.View;

import com.lzy.imagepicker.ui.ImageGridActivity;

/**
 * The app's picker grid. ImageGridActivity does the work: it lists the photos, opens the camera
 * first when the intent carries "TAKE" = true, and returns the chosen items with
 * RESULT_CODE_ITEMS (1004).
 */
public class ImageNewGridActivity extends ImageGridActivity {
}
