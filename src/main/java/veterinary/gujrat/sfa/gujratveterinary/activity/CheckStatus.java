/*
 * Looks up a registration number typed by the user on the server and shows the returned holder
 * details in a pop-up. A tap on submit checks that the field is not empty, then checkStatus posts
 * the number with a key string to the GetStatus endpoint through AQuery, while a non-cancellable
 * progress dialog covers the screen. The callback copies the first record into the activity's
 * string fields, and showDialog reads those fields into a dialog that is built once and reused. A
 * missing reply, a status of "0" or an unreadable reply ends in an alert instead.
 */
package veterinary.gujrat.sfa.gujratveterinary.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import veterinary.gujrat.sfa.gujratveterinary.R;

public class CheckStatus extends AppCompatActivity {

    EditText et_reg_no;
    Button btn_submit,btn_close;
    Context context;
    AlertDialogManager alert = new AlertDialogManager();
    /**
     * Filled by the request callback and read by showDialog; they hold the last successful lookup
     * until the next one overwrites them.
     */
    String regNo,fullName,emailId,mobileno,validUpto;
    /**
     * Created on the first showDialog call and kept for the life of the activity, so the text
     * views and close button are bound only once.
     */
    private Dialog dialog;
    TextView txt_reg,txt_name,txt_email,txt_mobile,txt_valid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_status);

        context = this;

        et_reg_no = findViewById(R.id.et_reg_no);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Check Your Status");
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        btn_submit = findViewById(R.id.btn_submit);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean error = false;

                // Only a fully empty field is refused: the hint is shown on the field and no
                // request is sent.
                if(et_reg_no.getText().toString().length() == 0)
                {
                    et_reg_no.setError("Please enter registration number");
                    error = true;
                }

                if (!error)
                {
                    checkStatus();
                }
            }
        });

    }

    private void checkStatus()
    {

        // Not cancellable, so the user cannot start a second lookup while one is running; it is
        // dismissed at the end of the callback on each path through it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Sent as POST fields: Key comes from the enc_key string resource and RegiNo is the text
        // exactly as typed, without trimming.
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("Key", context.getString(R.string.enc_key));
        params.put("RegiNo", et_reg_no.getText().toString());


        AQuery aQuery = new AQuery(getApplicationContext());
        Log.d("Register", "RegiNo: " + params.get("RegiNo"));
        // The request URL is the app_url string resource with GetStatus appended, and the callback
        // runs after the request finishes, with json null when no JSON object came back.
        aQuery.ajax(context.getString(R.string.app_url)+"GetStatus", params, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status)
            {

                Log.d("Checking", "url: " + url + " , json: " + json);

                if (json != null) {
                    try {

                        String str_status = json.getString("status");
                        // Error is read before status is checked, so a reply without that key
                        // throws into the catch.
                        String str_error = json.getString("Error");

                        // A status of "0" means the server turned the lookup down, and its Error
                        // text is shown as it is; any other status value is treated as success.
                        if (str_status.equalsIgnoreCase("0")) {

                            alert.showAlertDialog(context,"Error",str_error,false);

                        }
                        else {

                            JSONArray jsonArray = json.getJSONArray("List");
                            // Only the first entry of List is shown; an empty List throws here and
                            // ends in the catch.
                            JSONObject jobj = jsonArray.getJSONObject(0);

                            // Each of these five keys must be present; a missing one throws, and
                            // the user gets the generic read-failure alert instead of the dialog.
                            regNo = jobj.getString("RegiNo");
                            fullName = jobj.getString("FullName");
                            emailId = jobj.getString("EmailId");
                            mobileno = jobj.getString("MobileNo");
                            validUpto = jobj.getString("Validupto");

                            showDialog(true);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        alert.showAlertDialog(context,"Error","Could not read the server's reply",false);
                    }

                }
                else {
                    alert.showAlertDialog(context,"Error","Could not read the server's reply",false);
                }

                progressDialog.dismiss();
            }
        }.method(AQuery.METHOD_POST));
    }

    private void showDialog(final boolean forAttribute)
    {

        if (dialog == null) {

            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back presses and touches outside cannot close it, so btn_close is the only way to
            // close it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.status_info_layout);

            txt_reg = dialog.findViewById(R.id.txt_reg);
            txt_name = dialog.findViewById(R.id.txt_name);
            txt_email = dialog.findViewById(R.id.txt_email);
            txt_mobile = dialog.findViewById(R.id.txt_mobile);
            txt_valid = dialog.findViewById(R.id.txt_valid);

            btn_close = dialog.findViewById(R.id.btn_close);
            btn_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    dialog.dismiss();
                }
            });

        }

        // refresh on every call so a reused dialog shows the latest result
        txt_reg.setText(regNo);
        txt_name.setText(fullName);
        txt_email.setText(emailId);
        txt_mobile.setText(mobileno);
        txt_valid.setText(validUpto);

        dialog.show();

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
