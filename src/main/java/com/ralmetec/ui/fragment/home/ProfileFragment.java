/*
 * Shows and edits the signed-in user's profile. When the view is created it fetches the account
 * details from the server and fills the text fields, three spinners and four checkboxes with them.
 * The save button asks the server to generate an OTP and, on success, posts a ProfileOTPFragment
 * carrying the current form values on the event bus. Both requests use the user id from
 * LoginManager and the strings read from MySharedPref. Both follow the same pattern: connectivity
 * check, loading dialog, asynchronous call, then dialog dismissal. Helpers for capturing or
 * picking an image, correcting EXIF rotation, resolving content URIs to file paths and requesting
 * the SMS-receive permission sit alongside.
 */
package com.ralmetec.ui.fragment.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSpinner;
import android.text.method.KeyListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.ralmetec.R;
import com.ralmetec.api.RestClient;
import com.ralmetec.manager.app.LoginManager;
import com.ralmetec.model.LoginDTO;
import com.ralmetec.model.ProfileDTO;
import com.ralmetec.storage.MySharedPref;
import com.ralmetec.util.Constant;
import com.ralmetec.util.BusProvider;
import com.ralmetec.util.ConnectionDetector;
import com.ralmetec.util.Helper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends HomeBaseFragment {
    /**
     * Credit value from the last profile response, kept as a float so tvCreditAmt can count up to
     * it.
     */
    private float creditAmount;
    private File imageFile;
    private LoginDTO loginDTO;
    /**
     * Whether the email and name fields accept typing; only disableEditing and enableEditing set
     * it.
     */
    private boolean isEditable;
    private Helper helper;
    /**
     * The original key listener of tetEmail. It is saved before editing is disabled so that
     * enableEditing can hand it back to the email and name fields.
     */
    private KeyListener listener;
    /**
     * Read from MySharedPref in onCreateView and passed to RestClient for both requests this
     * fragment makes.
     */
    String str_username, str_password;

    @BindView(R.id.tet_email)
    EditText tetEmail;

    @BindView(R.id.tet_phone)
    EditText tetPhone;

    @BindView(R.id.tet_name)
    EditText tetName;

    @BindView(R.id.tet_nric)
    EditText tetNric;

    @BindView(R.id.tet_credit)
    EditText tetCredit;

    @BindView(R.id.tv_credit_amt)
    TextView tvCreditAmt;

    @BindView(R.id.chkFullName)
    AppCompatCheckBox chkFullName;

    @BindView(R.id.chkSmsReceipt)
    AppCompatCheckBox chkSmsReceipt;

    @BindView(R.id.chkSmsResult)
    AppCompatCheckBox chkSmsResult;

    @BindView(R.id.chkSmsWin)
    AppCompatCheckBox chkSmsWin;

    /**
     * Parallel lists sent to ProfileOTPFragment: the key at each index names the checkbox whose
     * "true"/"false" text sits at the same index in selectedCheckBoxValue.
     */
    ArrayList<String>selectedCheckBoxKey=new ArrayList<>();
    ArrayList<String>selectedCheckBoxValue=new ArrayList<>();

    @BindView(R.id.spBetBox)
    AppCompatSpinner spBetBox;

    @BindView(R.id.spBetType)
    AppCompatSpinner spBetType;

    @BindView(R.id.spBetDate)
    AppCompatSpinner spBetDate;

    @BindView(R.id.btn_save)
    Button btn_save;

    /*Butter Knife Unbinder*/
    private Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept in the view field, so inflation happens only when that field
        // is still null. Binding runs on every call, because onDestroyView may have unbound the
        // previous binding.
        if (this.view == null)
            this.view = inflater.inflate(R.layout.fragment_profile, container, false);
        /*Butter Knife Bind with Fragment*/
        unbinder = ButterKnife.bind(this, this.view);

        loginDTO = LoginManager.getInstance(getActivity()).getUserLoginDTO();
        // Must run before disableEditing, which replaces this listener with null; otherwise
        // enableEditing would have nothing to restore.
        listener = tetEmail.getKeyListener();
        // The phone field shows the user name and never gets a key listener back, so it stays
        // read-only even when enableEditing runs.
        tetPhone.setKeyListener(null);
        disableEditing();
        helper = new Helper(getActivity());
        MySharedPref sp = new MySharedPref();
        // "null" here is the default text returned when nothing is stored under the key, not a
        // null reference.
        str_username = sp.getData(getActivity(), "usernamee", "null");
        str_password = sp.getData(getActivity(), "userpasswordd", "null");
        System.out.println("Auth String Name###" + str_username);

        // Runs on every onCreateView, so coming back to this fragment fetches the profile again.
        getProfileDetails();

        return this.view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.tv_toolbar_title)).setText("MY PROFILE");
        getActivity().findViewById(R.id.frame_layout_message).setVisibility(View.GONE);

    }

    /**
     * Method to getProfileDetails Details
     */
    private void getProfileDetails() {
        try {
            helper.hideKeyboard();
            //Internet Connection Check
            if (!ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
                // Without a connection no request is made and no loading dialog is shown.
                return;
            }

            //Show Loading Dialog
            helper.showLoadingDialog(getString(R.string.please_wait), "");

            //Creating Api call
            Call<ProfileDTO> call = RestClient.getBaseApiServiceInstance2(getActivity(),str_username,str_password).getAccountDetails(String.valueOf(loginDTO.getUser().getId()));

            //Getting call back from Api and Handling
            call.enqueue(new Callback<ProfileDTO>() {
                @Override
                public void onResponse(Call<ProfileDTO> call, Response<ProfileDTO> response) {

                    //Dismiss the Loading Dialog
                    helper.dismissLoadingDialog();
                    // A null bound field means unbind has already cleared the views while the
                    // request was in flight, so nothing can be filled in.
                    if (tetEmail == null) return;

                    // A failed status or an empty body leaves the fields unchanged, with no
                    // message to the user.
                    if (!response.isSuccessful() || response.body() == null) {
                        return;
                    }

                    //Setting details in the fields
                    tetEmail.setText(response.body().getUser().getEmail());
                    tetName.setText(response.body().getUser().getName());
                    tetPhone.setText(response.body().getUser().getUserName());
                    creditAmount = (float) (response.body().getCredit());
                    // The pattern gives at least two integer digits and exactly two decimals, with
                    // a dot separator whatever the device locale. For example, 5.5 becomes "05.50"
                    // and 123.456 becomes "123.46". The same text is stored through saveCredit.
                    DecimalFormat dcFormat = new DecimalFormat("00.00", DecimalFormatSymbols.getInstance(Locale.US));
                    tetCredit.setText(dcFormat.format(response.body().getCredit()));
                    LoginManager.getInstance(getActivity()).saveCredit(dcFormat.format(response.body().getCredit()));

                    //Setting the details from the api response for spBetType(Spinner)
                    String[] bettypes = getResources().getStringArray(R.array.bet_type);
                    ArrayAdapter<String> betTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, bettypes);
                    betTypeAdapter.setDropDownViewResource(R.layout.simple_spinner_item);
                    spBetType.setAdapter(betTypeAdapter);

                    // Matching ignores case. If several entries match, the last one wins; if none
                    // matches, the spinner stays on its first item.
                    for (int k = 0; k < bettypes.length; k++) {
                        if (bettypes[k].equalsIgnoreCase(response.body().getBetType())) {
                            spBetType.setSelection(k);
                        }
                    }
                    // Runs after creditAmount has been set from this same response, so the
                    // animation targets the new value.
                    helper.startCountAnimation(tvCreditAmt, creditAmount);

                    //Setting the details from the api response for spBetDate(Spinner)
                    String[] betdates = getResources().getStringArray(R.array.bet_date);
                    ArrayAdapter<String> dateAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, betdates);
                    dateAdapter.setDropDownViewResource(R.layout.simple_spinner_item);
                    spBetDate.setAdapter(dateAdapter);

                    // Same case-insensitive matching as for the bet type, here against
                    // getBetDateType.
                    for (int k = 0; k < betdates.length; k++) {
                        if (betdates[k].equalsIgnoreCase(response.body().getBetDateType())) {
                            spBetDate.setSelection(k);
                        }
                    }

                    //Setting the details from the api response for spBetBox(Spinner)
                    String[] boxItems = getResources().getStringArray(R.array.box_item);
                    ArrayAdapter<String> boxAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, boxItems);
                    boxAdapter.setDropDownViewResource(R.layout.simple_spinner_item);
                    spBetBox.setAdapter(boxAdapter);

                    // Same matching again, here against getBoxType.
                    for (int k = 0; k < boxItems.length; k++) {
                        if (boxItems[k].equalsIgnoreCase(response.body().getBoxType())) {
                            spBetBox.setSelection(k);
                        }
                    }

                    //Setting the Check Boxes
                    if (response.body().isShowFullName()) {
                        chkFullName.setChecked(true);

                    }
                    if (response.body().isSmsReceipt()) {
                        chkSmsReceipt.setChecked(true);
                    }
                    if (response.body().isSmsResults()) {
                        chkSmsResult.setChecked(true);
                    }
                    if (response.body().isSmsWin()) {
                        chkSmsWin.setChecked(true);
                    }

                }

                // A network or conversion failure only closes the dialog; the fields stay as they
                // were and no message is shown.
                @Override
                public void onFailure(Call<ProfileDTO> call, Throwable t) {
                    //If any exceptions(its a Api failure)
                    //Dismiss the Loading Dialog
                    helper.dismissLoadingDialog();
                }
            });
        } catch (Exception e) {
            //If any exceptions
            //Dismiss the Loading Dialog
            helper.dismissLoadingDialog();
            e.printStackTrace();
        }
    }

    /*Unbinder for Destroy*/
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // removeAllViews drops every child of the old container, which detaches the kept view so
        // onCreateView can return it into a new one. unbind runs only when a parent exists; a
        // second unbind on the same binding throws IllegalStateException.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
                unbinder.unbind();
            }
        }
    }

    /**
     * Returns the fragment ID
     *
     * @return FragmentId
     */
    @Override
    public FragmentId getFragmentId() {
        return FragmentId.PROFILE_FRAGMENT;
    }

    /**
     * Returns a new instance of this fragment.
     */
    public static ProfileFragment newInstance() {
        // No arguments are set; all data is fetched in onCreateView.
        ProfileFragment fragment = new ProfileFragment();
        return fragment;
    }

    /*Butter Knife*/
    @OnClick({R.id.btn_save})
    public void optionClick(View view) {
        // Only btn_save is wired to this method by the binding, so the default branch does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_save:
                updateProfile();
                break;
            default:
                break;
        }
    }

    /**
     * Method to updateProfileDetails Details
     */
    private void updateProfile() {
        // The request is generateOTP with the user id only. The edited form values are not sent
        // here; they are packed into the ProfileOTPFragment arguments after a successful response.
        try {
            helper.hideKeyboard();
            //Internet Connection Check
            if (!ConnectionDetector.isConnectedToNet(getActivity())) {
                helper.showAlertDialog(getString(R.string.no_internet_connectivity), getString(R.string.please_check_your_internet_connection));
                return;
            }

            //Show Loading Dialog
            helper.showLoadingDialog(getString(R.string.please_wait), "");

            //Creating Api call
            Call<JsonObject> call = RestClient.getBaseApiServiceInstance2(getActivity(),str_username,str_password).generateOTP(String.valueOf(loginDTO.getUser().getId()));

            //Getting call back from Api and Handling
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    //Dismiss the Loading Dialog and Launch the new Fragment
                    helper.dismissLoadingDialog();
                    // Once bindings are cleared the form can no longer be read, so the OTP screen
                    // is not launched.
                    if (tetEmail == null) return;
                    if (!response.isSuccessful()) {
                        helper.showToast(getString(R.string.something_went_wrong));
                        return;
                    }
                    // The form is read when the response arrives, not when the button was tapped,
                    // so edits made while waiting are included.
                    BusProvider.getInstance().post(launchProfileOTPFragment());
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    //Show the failure message
                    //Dismiss the Loading Dialog
                    helper.dismissLoadingDialog();
                    // getString needs the fragment to be attached to an activity, so the toast is
                    // skipped after detachment.
                    if (!isAdded()) return;
                    helper.showToast(getString(R.string.something_went_wrong));
                }
            });
        } catch (Exception e) {
            //If any exceptions
            //Dismiss the Loading Dialog
            helper.dismissLoadingDialog();
            // Any exception while preparing or enqueuing the call ends with the same toast as a
            // failed request.
            helper.showToast(getString(R.string.something_went_wrong));
            e.printStackTrace();
        }
    }

    /**
     *set the details in the bundle and return a new ProfileOTPFragment holding it
     *Bundle(CheckBox details,BetDateType details,BoxType details,BetType details)
     *
     */
    private ProfileOTPFragment launchProfileOTPFragment() {
        //putting values inside the bundle
        Bundle bundle = new Bundle();
        // Text values are trimmed, so leading and trailing spaces never reach the OTP screen.
        bundle.putString("email", tetEmail.getText().toString().trim());
        bundle.putString("name", tetName.getText().toString().trim());
        bundle.putString("userName", tetPhone.getText().toString().trim());
        bundle.putString("nric", tetNric.getText().toString().trim());
        bundle.putString("creditLimit", tetCredit.getText().toString().trim());
        // getSelectedItem returns null when a spinner has no adapter, as after a failed profile
        // load. That null is stored in the bundle as it is.
        bundle.putString("betDateType", (String) spBetDate.getSelectedItem());
        bundle.putString("boxType", (String) spBetBox.getSelectedItem());
        bundle.putString("betType", (String) spBetType.getSelectedItem());
        // New lists are made on each call, so saving twice does not append a second set of four
        // entries to lists that were already handed on.
        selectedCheckBoxKey = new ArrayList<>();
        selectedCheckBoxValue = new ArrayList<>();
        selectedCheckBoxKey.add("showFullName");
        selectedCheckBoxValue.add(Boolean.toString(chkFullName.isChecked()));
        selectedCheckBoxKey.add("smsReceipt");
        selectedCheckBoxValue.add(Boolean.toString(chkSmsReceipt.isChecked()));
        selectedCheckBoxKey.add("smsResults");
        selectedCheckBoxValue.add(Boolean.toString(chkSmsResult.isChecked()));
        selectedCheckBoxKey.add("smsWin");
        selectedCheckBoxValue.add(Boolean.toString(chkSmsWin.isChecked()));
        // Example: with only SMS receipts ticked, the keys are showFullName, smsReceipt,
        // smsResults, smsWin and the values are false, true, false, false.
        bundle.putStringArrayList("smscheck_key",selectedCheckBoxKey);
        bundle.putStringArrayList("smscheck_value",selectedCheckBoxValue);

        //Return the fragment with bundle
        return ProfileOTPFragment.newInstance(bundle);
    }

    /**
     * Removing the key listener blocks typing, while setText from code still works, as the profile
     * response uses.
     */
    private void disableEditing() {
        isEditable = false;
        tetEmail.setKeyListener(null);
        tetName.setKeyListener(null);
    }

    /**
     * Both fields receive the single listener taken from tetEmail in onCreateView.
     */
    private void enableEditing() {
        isEditable = true;
        tetEmail.setKeyListener(listener);
        tetName.setKeyListener(listener);
    }

    /**
     * Each button dismisses the dialog and starts an activity for result: code 1 for camera
     * capture, code 2 for picking from the external image store. onActivityResult branches on
     * these codes.
     */
    private void showTakeDocumentDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_take_picture);
        dialog.setTitle("Capture or browse image");
        dialog.setCanceledOnTouchOutside(true);

        Button btnTakeCamera = dialog.findViewById(R.id.btn_take_camera);
        Button btnTakeGallery = dialog.findViewById(R.id.btn_take_gallery);

        btnTakeCamera.setOnClickListener(view -> {
            dialog.dismiss();
            Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(takePicture, 1);
        });
        btnTakeGallery.setOnClickListener(view -> {
            dialog.dismiss();
            Intent pickPhoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(pickPhoto, 2);
        });
        dialog.show();
    }

    /*SMS Permission*/
    private void requestSMSPermission() {
        // Below Marshmallow this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Marshmallow+
            String smsPermission = Manifest.permission.RECEIVE_SMS;
            int hasSmsPermission = ContextCompat.checkSelfPermission(getActivity(), smsPermission);
            List<String> permissions = new ArrayList<String>();
            // Three outcomes follow. Not granted with no rationale needed: the permission is
            // requested directly. Not granted with a rationale: a Snackbar whose "Ok" action
            // requests it. Already granted: nothing happens.
            if (hasSmsPermission != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), smsPermission)) {
                    permissions.add(smsPermission);
                }
            }

            if (!permissions.isEmpty()) {
                String[] params = permissions.toArray(new String[permissions.size()]);
                requestPermissions(params, Constant.REQUEST_CODE_SMS_PERMISSION);
            } else if (hasSmsPermission != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), smsPermission)) {
                Snackbar.make(view, "For auto sms read, Please enable sms permission.",
                        Snackbar.LENGTH_LONG).setAction("Ok", view1 -> {
                    requestPermissions(new String[]{Manifest.permission.RECEIVE_SMS}, Constant.REQUEST_CODE_SMS_PERMISSION);
                })
                        .show();

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-running the check after the system dialog means a denial that now calls for a
        // rationale shows the Snackbar, and a grant ends with no further action.
        if (requestCode == Constant.REQUEST_CODE_SMS_PERMISSION) {
            requestSMSPermission();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", "onActivityResult Fragment");
        // Code 1 matches the camera intent started from showTakeDocumentDialog.
        if (requestCode == 1) {

            if (resultCode == getActivity().RESULT_OK) {
                if (data != null) {
                    Log.d("onactivity", "imagecapture");
                    // The camera result carries a small bitmap in the "data" extra. It is written
                    // to the media store so that a file path can be looked up for it.
                    Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
                    Log.d("bitmap", "" + imageBitmap);
                    Uri tempUri = getImageUri(getActivity(), imageBitmap);
                    File finalFile = new File(getRealPathFromURI(tempUri));
                    String imagepath = finalFile.toString();

                }
            }
        } else if (requestCode == 2) {
            if (resultCode == getActivity().RESULT_OK) {
            }
        }

    }

    /**
     * Returns the bitmap rotated by 90, 180 or 270 degrees, as the EXIF orientation tag of f says;
     * any other tag value returns the input unchanged.
     */
    private Bitmap getCorrectRotateImage(Bitmap bitmap, File f) {

        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;

        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 0;

        // Halves both dimensions while both halves stay at 70 or more, counting the steps. For
        // example, 400 by 300 becomes 200 by 150, then 100 by 75, then stops because 37 is below
        // 70, giving 2.
        while (true) {
            if (width_tmp / 2 < 70 || height_tmp / 2 < 70) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale++;
        }

        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        Bitmap bm = bitmap;

        ExifInterface exif = null;
        try {
            exif = new ExifInterface(f.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A missing tag yields ORIENTATION_NORMAL, which matches no branch below.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        Log.e("ExifInteface .........", "rotation =" + orientation);

        Log.e("orientation", "" + orientation);
        Matrix m = new Matrix();

        if ((orientation == ExifInterface.ORIENTATION_ROTATE_180)) {
            m.postRotate(180);
            Log.e("in orientation", "" + orientation);
            // createBitmap with the matrix and filtering on yields a new rotated bitmap; for 90
            // and 270 its width and height are swapped.
            bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);

        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            m.postRotate(90);
            Log.e("in orientation", "" + orientation);
            bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);

        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            m.postRotate(270);
            Log.e("in orientation", "" + orientation);
            bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);

        }
        return bitmap;

    }

    /**
     * Inserts the bitmap into the device's image store under the title "Title", and parses the URI
     * string that insertImage returns.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    public String getRealPathFromURI(Uri uri) {
        // Queries all columns of the row behind the URI and reads the DATA column, which holds the
        // file path for media-store images.
        Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst(); // if Path is not valid this will crash.
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    /**
     * Variant for a gallery pick: it takes the URI from the result intent, queries only the DATA
     * column, and closes the cursor after reading the path.
     */
    private String getRealPathFromURI(Context context, Intent data) {
        // Get the URI of the selected file
        Uri selectedImage = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};

// Get the cursor
        Cursor cursor = context.getContentResolver().query(selectedImage,
                filePathColumn, null, null, null);
// Move to first row
        cursor.moveToFirst();

        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String imgDecodableString = cursor.getString(columnIndex);
        cursor.close();
        return imgDecodableString;
    }
}
