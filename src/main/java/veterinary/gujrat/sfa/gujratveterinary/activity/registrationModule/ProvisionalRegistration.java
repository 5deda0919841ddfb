/*
 * Lists the four sections of the provisional registration form as tappable layouts and opens
 * FillProvisionalReg for the one tapped. Each click listener builds a new intent carrying the
 * extra "reg" with the section number, from 1 for basic information to 4 for qualification.
 * FillProvisionalReg uses that number to pick the layout and title it shows. All four listeners
 * share the intent field, but each one overwrites it before starting the activity, so no extras
 * carry over between taps.
 */
package veterinary.gujrat.sfa.gujratveterinary.activity.registrationModule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import veterinary.gujrat.sfa.gujratveterinary.R;

public class ProvisionalRegistration extends AppCompatActivity {

    LinearLayout layoutBasicInfo,layoutResidentialAdress,layoutPermannentAdress,layoutQualification;

    /**
     * Reassigned on every tap; it is only read by the listener that has just set it.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provisional_registration);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Provisional Registration");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        layoutBasicInfo = findViewById(R.id.layoutBasicInfo);

        layoutBasicInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The reg numbers used here must match the branches in FillProvisionalReg; a
                // number it does not handle opens a screen with no content.
                intent = new Intent(ProvisionalRegistration.this,FillProvisionalReg.class);
                intent.putExtra("reg",1);
                startActivity(intent);
            }
        });


        layoutResidentialAdress = findViewById(R.id.layoutResidentialAdress);

        layoutResidentialAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(ProvisionalRegistration.this,FillProvisionalReg.class);
                intent.putExtra("reg",2);
                startActivity(intent);
            }
        });


        layoutPermannentAdress = findViewById(R.id.layoutPermannentAdress);

        layoutPermannentAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(ProvisionalRegistration.this,FillProvisionalReg.class);
                intent.putExtra("reg",3);
                startActivity(intent);
            }
        });
        layoutQualification = findViewById(R.id.layoutQualification);

        layoutQualification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(ProvisionalRegistration.this,FillProvisionalReg.class);
                intent.putExtra("reg",4);
                startActivity(intent);
            }
        });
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
