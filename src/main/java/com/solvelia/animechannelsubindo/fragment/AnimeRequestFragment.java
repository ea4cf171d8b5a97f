/*
 * Lets the user type a subject and message and hands them to an email app as a plain-text send
 * intent. The send button checks the message for a few keywords to pick one of two fixed recipient
 * addresses. Both send paths build the same intent and aim it at a Gmail activity when one is
 * installed, falling back to normal intent resolution otherwise. The clear button empties both
 * text fields.
 */
package com.solvelia.animechannelsubindo.fragment;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.solvelia.animechannelsubindo.R;

import java.util.List;

public class AnimeRequestFragment extends AppCompatActivity {

    EditText editTextSubject, editTextMessage, editTextEmail;
    Button sendButton, clearButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_anime);

        // The views are looked up only after setContentView, since findViewById searches the
        // inflated layout and finds nothing before it.
        editTextSubject = findViewById(R.id.editTextSubject);
        editTextMessage = findViewById(R.id.editTextMessage);
        sendButton = findViewById(R.id.sendMessageButton);
        clearButton = findViewById(R.id.clearButton);

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextSubject.setText(null);
                editTextMessage.setText(null);

            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // messages about buying or selling go to the creator instead
                if (editTextMessage.getText().toString().contains("jual") ||
                        editTextMessage.getText().toString().contains("beli") ||
                        editTextMessage.getText().toString().contains("harga") ||
                        editTextMessage.getText().toString().contains("berapa") ||
                        editTextMessage.getText().toString().contains("sc")) {
                    // The check is a case-sensitive substring match, so "Jual" does not trigger
                    // it, while any word holding the letters "sc", such as "discord", does.
                    sendEmailCreator();
                } else {
                    sendEmail();
                }

            }
        });
    }

    /**
     * Builds an ACTION_SEND intent with the request address, the subject and the message. It then
     * asks the package manager which activities accept it and pins the intent to a Gmail one if
     * found.
     */
    private void sendEmail() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);

        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"requests@mail.example"});
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, editTextSubject.getText().toString());
        sendIntent.putExtra(Intent.EXTRA_TEXT, editTextMessage.getText().toString());

        sendIntent.setType("text/plain");

        // list the apps that can handle the intent
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(sendIntent, 0);

        ResolveInfo resolveInfo = null;
        // loop through the list and get the activity for Gmail
        for (ResolveInfo currResInfo : resInfoList) {
            // There is no break, so when several activities match, the last one in the list wins.
            if (currResInfo.activityInfo.packageName.endsWith(".gm")
                    || currResInfo.activityInfo.name.toLowerCase().contains("gmail"))
                resolveInfo = currResInfo;
        }

        // if a Gmail activity was found, target it
        if (resolveInfo != null) {
            // Setting the class makes the intent explicit, so it opens that activity directly
            // instead of going through normal resolution.
            sendIntent.setClassName(resolveInfo.activityInfo.packageName,
                    resolveInfo.activityInfo.name);
        }
        // If no installed app accepts a text/plain ACTION_SEND, startActivity throws
        // ActivityNotFoundException.
        startActivity(sendIntent);

    }

    /**
     * Same flow as sendEmail, but to the creator address, with a newline and this app's package
     * name appended to the message body.
     */
    private void sendEmailCreator() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);

        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"creator@mail.example"});
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, editTextSubject.getText().toString());
        sendIntent.putExtra(Intent.EXTRA_TEXT, editTextMessage.getText().toString() + "\n" + getPackageName());

        sendIntent.setType("text/plain");

        // list the apps that can handle the intent
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(sendIntent, 0);

        ResolveInfo resolveInfo = null;
        // loop through the list and get the activity for Gmail
        for (ResolveInfo currResInfo : resInfoList) {
            if (currResInfo.activityInfo.packageName.endsWith(".gm")
                    || currResInfo.activityInfo.name.toLowerCase().contains("gmail"))
                resolveInfo = currResInfo;
        }

        // if a Gmail activity was found, target it
        if (resolveInfo != null) {
            sendIntent.setClassName(resolveInfo.activityInfo.packageName,
                    resolveInfo.activityInfo.name);
        }
        startActivity(sendIntent);

    }

}
