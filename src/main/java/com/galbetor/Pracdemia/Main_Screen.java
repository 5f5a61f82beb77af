/*
 * Landing screen that offers the sign-in and sign-up screens and a Facebook login. onCreate binds
 * the buttons, asks for four runtime permissions and registers a Facebook login callback before
 * wiring the click handlers. The Facebook button starts the login, and its result comes back
 * through onActivityResult to the callback manager, which runs the registered callback. On success
 * the callback copies profile fields into this activity's fields, then asks the Graph API for
 * email and gender asynchronously. Both sign-in buttons log the app's signing key hash before
 * opening the sign-in screen.
 */
package com.galbetor.Pracdemia;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class Main_Screen extends AppCompatActivity {
    Context context;
    Button signIn_bn,sign_up_bn;
    /**
     * Request code passed with the permission request so its result can be told apart from other
     * requests.
     */
    int ALL_PERMISSIONS = 101;
    GoogleApiClient mGoogleApiClient;
    Handler handler;
    AccountManager mAccountManager;
    CallbackManager callbackManager;
    ImageButton fb_login_button,signin_bsc;
    /**
     * Filled by the Facebook login callback: the profile fields on success, then email_id and
     * gender when the Graph request completes; they stay null until then.
     */
    String facebook_id,f_name,m_name,l_name,full_name,email_id,gender,profile_image;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splas_and_main_screen);
        // Views must be bound first, since the listeners below are set on them.
        setGui();
        ask_permisons();
        // Creates callbackManager, which onActivityResult dereferences, so it must run before any
        // login can return.
        facebook_signin();
        handler=new Handler();
        signIn_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the signing key hash each time before moving to the sign-in screen;
                // signin_bsc does the same.
                printHashKey(Main_Screen.this);
                Intent intent=new Intent(Main_Screen.this,Signin_Activitys.class);
                startActivity(intent);
            }
        });
        sign_up_bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Main_Screen.this,SignUp_Activity.class);
                startActivity(intent);
            }
        });


        fb_login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the Facebook login flow for the two read permissions; the outcome arrives
                // later via onActivityResult and the callback registered in facebook_signin.
                LoginManager.getInstance().logInWithReadPermissions(Main_Screen.this,  Arrays.asList("public_profile", "user_friends"));

            }
        });
        signin_bsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printHashKey(Main_Screen.this);
                Intent intent=new Intent(Main_Screen.this,Signin_Activitys.class);
                startActivity(intent);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        /* Enables authentication using results from Facebook **/
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the Facebook SDK; true means the SDK consumed it and dispatched to
        // onSuccess, onCancel or onError.
        if (callbackManager.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
    }

    private void ask_permisons() {
        // Asks for all four permissions under a single request code; the call returns at once and
        // the grants arrive asynchronously.
        ActivityCompat.requestPermissions(Main_Screen.this, new String[] {"android.permission.READ_SMS" ,"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE","android.permission.READ_CONTACTS"}, ALL_PERMISSIONS);
    }

    private void setGui() {
        signIn_bn=(Button)findViewById(R.id.signIn_bn);
        sign_up_bn=(Button)findViewById(R.id.sign_up_bn);
        fb_login_button=(ImageButton)findViewById(R.id.fb_login_button);
        signin_bsc=(ImageButton)findViewById(R.id.signin_bsc);
    }
    /**
     * Logs a base64 SHA digest of each signing certificate of this app's package. Nothing is logged
     * if the package, its signatures or the digest algorithm are unavailable.
     */
    public void printHashKey(Activity context) {
        try {
            // GET_SIGNATURES fills info.signatures with the certificates the package was signed
            // with.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return;
            }
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT adds a trailing newline to the encoded string.
                String keyhash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.d("KeyHash:", keyhash);
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }
    }

    /**
     * Configures Google sign-in requesting the email address; enableAutoManage ties the client's
     * connect and disconnect to this activity's lifecycle.
     */
    public void gmail_signin() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, (GoogleApiClient.OnConnectionFailedListener) this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        mAccountManager = AccountManager.get(this);
    }

    public void facebook_signin() {
        // Initializes the Facebook SDK with the application context before any SDK object below is
        // created.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.e("Success","Login");
                        Log.e("loginResult", String.valueOf(loginResult));
                        // The current profile can be null, so the name fields are set only when it
                        // is present.
                        Profile profile = Profile.getCurrentProfile();
                        if (profile != null) {
                            facebook_id = profile.getId();
                            f_name = profile.getFirstName();
                            m_name = profile.getMiddleName();
                            l_name = profile.getLastName();
                            full_name = profile.getName();
                            // Builds a URI for a 400 by 400 pixel picture of this profile.
                            profile_image = profile.getProfilePictureUri(400,400).toString();

                            Log.e("facebook_id", facebook_id);
                            Log.e("f_name", f_name);
                            // Middle name is often absent; Log rejects a null message
                            Log.e("m_name", String.valueOf(m_name));
                            Log.e("l_name", l_name);
                            Log.e("full_name", full_name);
                            Log.e("profile_image", profile_image);

                        }
                        // Asks the Graph API for the logged-in user's own object using the current
                        // token; onCompleted runs later, after this call returns.
                        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {

                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                try {
                                    // getString throws when a key is absent, so a missing email
                                    // also skips reading gender and the logging.
                                    email_id = object.getString("email");
                                    gender = object.getString("gender");
                                    String n_id = object.getString("name");
                                    long f_id = object.getLong("id");

                                    Log.e("email_id", email_id);
                                    Log.e("gender", gender);
                                } catch (JSONException e) {
                                }
                            }
                        });
                        request.executeAsync();
                    }
                    @Override
                    public void onCancel() {
                        // Shown when the user backs out of the login dialog.
                        Toast.makeText(Main_Screen.this, "Login Cancel", Toast.LENGTH_LONG).show();
                    }
                    @Override
                    public void onError(FacebookException exception) {
                        Toast.makeText(Main_Screen.this, exception.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }
}
