package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Footprint record page opened from the visit history list. It is the record web page of
 * LookRecordAc; the list hands the record's address over under "shareurl", which that page reads
 * as "url".
 */
public class UserLookRecordActivity extends LookRecordAc {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getIntent().putExtra("url", getIntent().getStringExtra("shareurl"));
        super.onCreate(savedInstanceState);
    }
}
