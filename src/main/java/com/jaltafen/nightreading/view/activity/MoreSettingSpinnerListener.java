/*
 * Mirrors a spinner choice into MoreSettingActivity. The option adapter is told the selected
 * position, and selectedOption keeps the same index. When the selection is cleared, nothing
 * changes.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;
import android.widget.AdapterView;

class MoreSettingSpinnerListener implements AdapterView.OnItemSelectedListener {
    final MoreSettingActivity activity;
    MoreSettingSpinnerListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.optionAdapter.setSelectedPosition(position);
        activity.selectedOption = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
