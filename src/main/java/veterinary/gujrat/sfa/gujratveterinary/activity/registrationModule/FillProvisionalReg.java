/*
 * Shows one section of the provisional registration form, chosen by the integer extra "reg" that
 * ProvisionalRegistration puts on the intent: 1 basic information, 2 residential address, 3
 * permanent address, 4 qualification. Each case sets its own layout and toolbar title and turns on
 * the up arrow.
 */
package veterinary.gujrat.sfa.gujratveterinary.activity.registrationModule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;

import veterinary.gujrat.sfa.gujratveterinary.R;

public class FillProvisionalReg extends AppCompatActivity {

    LinearLayout layoutBasicInfo,layoutResidential;
    Button btnNext1,btnPrevious2,btnNext2;
    int flag =0;
    Toolbar toolbar;
    Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        intent = getIntent();

        // The value is 0 when the extra is missing; 0, or any value outside 1 to 4, matches no
        // branch, so no content view or toolbar is set.
        flag = intent.getIntExtra("reg",0);

        // At most one branch runs per launch, because the value is fixed. Every layout used here
        // needs a view with id toolbar, since its title is set right after the layout is inflated.
        if(flag==1) {
            setContentView(R.layout.activity_fill_provisional_reg);

            toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle("Basic Information");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if(flag==2) {
            setContentView(R.layout.residential_address);

            toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle("Residential Address");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if(flag==3) {
            setContentView(R.layout.permanent_address);

            toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle("Permanent Address");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if(flag==4) {
            setContentView(R.layout.qualification_layout);

            toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle("Qualification");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }



    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        finish();

        return true;
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }
}
