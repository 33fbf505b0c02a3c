/*
 * Shows the details of one additive chosen in the main list, using the string extras that
 * MainActivity's item click puts into its intent (Code, Name, Type, Description, Animal). The
 * stored theme is applied before the layout is inflated. The vegan status code is then turned into
 * a label and an icon, and the texts are written into the layout's views. Leaving returns to
 * MainActivity, whose onActivityResult sees request code 512 and counts the visit towards showing
 * an interstitial ad.
 */
package com.branetro.veganadditives.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.branetro.veganadditives.R;

public class MainListDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // retrieves the last used theme and sets it
        SharedPreferences themeSharedPref = getSharedPreferences("com.branetro.themepref", Context.MODE_PRIVATE);
        String newTheme = themeSharedPref.getString("com.branetro.savedtheme", "com.branetro.lighttheme");
        // Any saved value other than the light-theme string, including the dark one written by
        // SettingActivity, selects the second theme; setTheme has to run before super.onCreate and
        // setContentView so the views are built with it.
        if(newTheme.equals("com.branetro.lighttheme")) {
            setTheme(2131689483);
        } else {
            setTheme(2131689482);
        }

        // gets details of item selected in list
        super.onCreate(savedInstanceState);
        setContentView(2131427356);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // These defaults stay in place only when the intent carries no extras at all.
        String strCode = "";
        String strName = "";
        String strType = "";
        String strDescription = "";
        String strAnimal = "";
        Bundle extras = getIntent().getExtras();
        if(extras !=null) {
            strCode = extras.getString("Code");
            strName = extras.getString("Name");
            strType = extras.getString("Type");
            strDescription = extras.getString("Description");
            strAnimal = extras.getString("Animal");
        }

        ImageView animalImg = (ImageView) findViewById(2131230807);

        // assigns the corresponding text-icon description based on vegan status of item selected
        if(strAnimal != null) {
            // Status codes map as "0" to Vegan, "1" to Not Vegan and "2" to May be Vegan; any
            // other value is shown unchanged, with the layout's own image.
            if(strAnimal.equals("2")) {
                strAnimal = "May be Vegan";
                animalImg.setImageResource(2131165331);
            } else if (strAnimal.equals("0")) {
                strAnimal = "Vegan";
                animalImg.setImageResource(2131165335);
            } else if (strAnimal.equals("1")) {
                strAnimal = "Not Vegan";
                animalImg.setImageResource(2131165295);
            }
        }

        // Replaces detail view with required information based on the cirle icon selected
        TextView txtCode, txtAnimal, txtName, txtType, txtDescription;
        txtCode = (TextView) findViewById(2131231025);
        txtAnimal = (TextView) findViewById(2131230864);
        txtName = (TextView) findViewById(2131231028);
        txtType = (TextView) findViewById(2131231027);
        txtDescription = (TextView) findViewById(2131231026);

        txtCode.setText(strCode);
        txtAnimal.setText(strAnimal);
        txtName.setText(strName);
        // Only the first character is upper-cased, so a type "colour" is shown as "Colour".
        txtType.setText(strType.substring(0,1).toUpperCase() + strType.substring(1));
        // The regex "\\\\n" matches a literal backslash followed by n in the stored text, and each
        // one becomes a blank line; the leading newline puts space between the heading and the
        // text.
        txtDescription.setText((strDescription!=null) ? "\n" + strDescription.replaceAll("\\\\n", "\n\n") : "");
    }

    // goes back when an options item such as the up button is selected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow, acts as back, so the activity finishes and
        // MainActivity's onActivityResult runs.
        onBackPressed();
        return true;
    }
}
