/*
 * Solves a*x^2 + b*x + c = 0 from three text fields and shows the result as text, which the user
 * can copy or share. onCreate binds the views, loads a banner ad only when online, and attaches
 * one listener to each button. The solve listener parses the fields and picks a formatter by
 * whether a is zero and by the sign of the discriminant. Its string goes into the value view.
 */
package com.iw.quadraticformulacalculator;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class QuadraticFormulaCalculator extends AppCompatActivity {
    private AdView advt;

    EditText coefficientA;

    EditText coefficientB;

    EditText coefficientC;
    FloatingActionButton copy;
    private ClipData myClip;
    private ClipboardManager myClipboard;

    Button res;
    FloatingActionButton share;
    TextView value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Apprater.app_launched(this);
        this.advt = findViewById(R.id.advt);
        this.copy = findViewById(R.id.copy);
        this.share = findViewById(R.id.share);
        this.coefficientA = findViewById(R.id.a);
        this.coefficientB = findViewById(R.id.b);
        this.coefficientC = findViewById(R.id.c);
        this.value = findViewById(R.id.value);
        this.res = findViewById(R.id.res);
        // Connectivity is checked only once, at creation. If the device is offline then, no ad is
        // requested and the ad view stays GONE.
        if (isOnline()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            this.advt.loadAd(adRequest);
            this.advt.setVisibility(View.VISIBLE);
        } else {
            this.advt.setVisibility(View.GONE);
        }
        this.copy.setOnClickListener(new CopyClickListener());
        this.share.setOnClickListener(new ShareClickListener());
        this.res.setOnClickListener(new SolveClickListener());
    }

    class CopyClickListener implements View.OnClickListener {
        CopyClickListener() {
        }

        @Override
        public void onClick(View v) {
            // The clipboard and clip are fetched again on each click. Whatever the value view
            // shows, including an error message, is what gets copied.
            QuadraticFormulaCalculator.this.myClipboard = (ClipboardManager) QuadraticFormulaCalculator.this.getSystemService(CLIPBOARD_SERVICE);
            String text = QuadraticFormulaCalculator.this.value.getText().toString();
            QuadraticFormulaCalculator.this.myClip = ClipData.newPlainText("text", text);
            QuadraticFormulaCalculator.this.myClipboard.setPrimaryClip(QuadraticFormulaCalculator.this.myClip);
            Toast.makeText(QuadraticFormulaCalculator.this.getApplicationContext(), "Copy", Toast.LENGTH_LONG).show();
        }
    }

    class ShareClickListener implements View.OnClickListener {
        ShareClickListener() {
        }

        @Override
        public void onClick(View v) {
            String message = QuadraticFormulaCalculator.this.value.getText().toString();
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
            QuadraticFormulaCalculator.this.startActivity(Intent.createChooser(sendIntent, "Share Via"));
        }
    }

    class SolveClickListener implements View.OnClickListener {

        SolveClickListener() {
        }

        @Override
        public void onClick(View v) {
            // Only the case where both B and C are blank is caught here. If just one is blank, it
            // reaches Float.parseFloat, and the exception is shown as "Error: ..." text.
            if (QuadraticFormulaCalculator.this.coefficientB.getText().toString().equals("") && QuadraticFormulaCalculator.this.coefficientC.getText().toString().equals("")) {
                QuadraticFormulaCalculator.this.coefficientB.setError("Please Input some value");
                QuadraticFormulaCalculator.this.coefficientC.setError("Please Input some value");
                return;
            }
            try {
                // A blank A is written back into the field as "0", so the input is solved as
                // linear and the user sees the 0.
                if (QuadraticFormulaCalculator.this.coefficientA.getText().toString().equals("")) {
                    QuadraticFormulaCalculator.this.coefficientA.setText("0");
                }
                float a = Float.parseFloat(QuadraticFormulaCalculator.this.coefficientA.getText().toString());
                float b = Float.parseFloat(QuadraticFormulaCalculator.this.coefficientB.getText().toString());
                float c = Float.parseFloat(QuadraticFormulaCalculator.this.coefficientC.getText().toString());
                // Any non-zero a takes the quadratic path, however small it is.
                if (a != 0.0f) {
                    // discriminant b^2 - 4ac
                    float discriminant = (b * b) - (4.0f * a * c);
                    // At most one of the three sign tests matches. The returns stop the quadratic
                    // case from falling through to LinearEquation.
                    if (discriminant == 0.0f) {
                        QuadraticFormulaCalculator.this.value.setText(QuadraticFormulaCalculator.this.DiscriminantEqualZero(a, b, discriminant));
                    }
                    if (discriminant > 0.0f) {
                        QuadraticFormulaCalculator.this.value.setText(QuadraticFormulaCalculator.this.DiscriminantGreaterThanZero(a, b, discriminant));
                    }
                    if (discriminant < 0.0f) {
                        QuadraticFormulaCalculator.this.value.setText(QuadraticFormulaCalculator.this.DiscriminantLessThanZero(a, b, c, discriminant));
                        return;
                    }
                    return;
                }
                QuadraticFormulaCalculator.this.value.setText(QuadraticFormulaCalculator.this.LinearEquation(b, c));
            } catch (Exception e) {
                QuadraticFormulaCalculator.this.value.setText("Error: " + e);
            }
        }
    }

    /**
     * Both roots meet at -b/(2a), since sqrt(0) adds nothing. For a=1, b=2, c=1: discriminant
     * 4-4=0, X=(-2-0)/2=-1.0.
     */
    private String DiscriminantEqualZero(float a, float b, float discriminant) {
        float denominator = 2.0f * a;
        double numerator = (-b) - Math.sqrt(discriminant);
        return "The equation contains only one root.\n\r" + "Discriminant: " + discriminant + "\n\r" + "X: " + (numerator / denominator);
    }

    /**
     * Applies (-b ± sqrt(d)) / (2a) in double. For a=1, b=-3, c=2: d=1, X1=(3-1)/2=1.0,
     * X2=(3+1)/2=2.0.
     */
    private String DiscriminantGreaterThanZero(float a, float b, float discriminant) {
        double negB = -b;
        double numerator = negB - Math.sqrt(discriminant);
        double denominator = a * 2.0f;
        return "The equation contains two roots.\n\r" + "Discriminant: " + discriminant + "\n\n\r" + "X1: " + (numerator / denominator) + "\n\r" + "X2: " + ((negB + Math.sqrt(discriminant)) / denominator);
    }

    /**
     * Takes the square root of 4ac - b^2, the negated discriminant, so the root is real. For a=1,
     * b=2, c=5: sqrt(20-4)=4, realPart=-1.0, imaginaryPart=2.0, shown as "-1.0 + i2.0".
     */
    private String DiscriminantLessThanZero(float a, float b, float c, float discriminant) {
        double sqrt = Math.sqrt((4.0f * a * c) - (b * b));
        double realPart = ((-b) / (2.0f * a));
        double imaginaryPart = (sqrt / (2.0f * a));
        return "The equation contains two complex roots.\n\r" + "Discriminant: " + discriminant + "\n\n\r" + "X1: " + realPart + " + i" + imaginaryPart + "\n\r" + "X2: " + realPart + " - i" + imaginaryPart;
    }

    /**
     * Solves b*x + c = 0. With b=0 the result is either every x (c=0) or no solution. Otherwise
     * x=-c/b, so b=2, c=-4 gives 2.0.
     */
    private String LinearEquation(float b, float c) {
        if (b == 0.0f) {
            return c == 0.0f ? "Linear equation has infinitely many solutions." : "Linear equation has no solution.";
        }
        return "Linear equation contains only one root: " + ((-c) / b);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.more, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share menu item sends a store link built from the package name, while the share
        // button sends the computed result.
        switch (item.getItemId()) {
            case R.id.pp:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example/privacy-policy")));
                return true;
            case R.id.rate:
                Apprater.showRateDialog(this);
                return true;
            case R.id.share:
                String text = ("Check " + getString(R.string.app_name) + " In - ") + "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check " + getString(R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(sendIntent, "Share via"));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns true only when an active network exists and is connecting or connected, available
     * and connected.
     */
    private boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = manager.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting() && manager.getActiveNetworkInfo().isAvailable() && manager.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        return false;
    }
}
