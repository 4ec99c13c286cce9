/*
 * Collects the sign-up fields. Next checks a required subset in a fixed order and, if all pass,
 * replaces this page with the owner page on the back stack, so Back returns here. Picture buttons
 * launch the camera or gallery from the host activity rather than from the fragment. Their request
 * codes tell the host which document each result belongs to, and this fragment never sees those
 * results.
 */
package com.cydenix.dinesh.loadinggadidriverapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.cydenix.dinesh.loadinggadidriverapp.R;
import com.cydenix.dinesh.loadinggadidriverapp.activities.SignUpActivity;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MyApplication;

/**
 * First sign-up page: the driver's and the vehicle's details and documents. Next hands the sixteen
 * values to OwnerDetailFragment. The document pictures go through SignUpActivity's request codes,
 * so its onActivityResult crops them and keeps their paths.
 */
public class SignUpUserFragment extends Fragment {
    /**
     * Looked up again in initUI on every onCreateView. The order in which they are passed to
     * OwnerDetailFragment differs from the order here.
     */
    private EditText nameET, emailET, mobileNoET, altNoET, passwordET, licenceNoET, aadharNoET, vehicleNoET,
            addressET, vehicleTypeET, wheelTypeET, coverTypeET, workingTimeET, workingAreaET, loadingCapET, referenceIdET;

    public SignUpUserFragment() {
        // Required empty public constructor
    }

    /**
     * A fresh layout is inflated each time the view is created, such as when Back returns from the
     * owner page, and initUI rebinds every field and listener to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyApplication.getInstance().trackScreenView();
        View view = inflater.inflate(R.layout.fragment_sign_up_user, container, false);
        initUI(view);
        return view;
    }

    private void initUI(View view) {
        nameET = view.findViewById(R.id.name);
        emailET = view.findViewById(R.id.email);
        mobileNoET = view.findViewById(R.id.mobile_no);
        altNoET = view.findViewById(R.id.alt_no);
        passwordET = view.findViewById(R.id.password);
        licenceNoET = view.findViewById(R.id.licence_no);
        aadharNoET = view.findViewById(R.id.aadhar_no);
        vehicleNoET = view.findViewById(R.id.vehicle_no);
        addressET = view.findViewById(R.id.address);
        vehicleTypeET = view.findViewById(R.id.vehicle_type);
        wheelTypeET = view.findViewById(R.id.wheel_type);
        coverTypeET = view.findViewById(R.id.cover_type);
        workingTimeET = view.findViewById(R.id.working_time);
        workingAreaET = view.findViewById(R.id.working_area);
        loadingCapET = view.findViewById(R.id.loading_cap);
        referenceIdET = view.findViewById(R.id.reference_id);
        // Codes 2 and 1 are SignUpActivity's own picker, whose crop lands in DLlicencePath.
        pickImageOnClick(view, R.id.camera_profile, R.id.gallery_profile, 2, 1);
        pickImageOnClick(view, R.id.camera_aadhar, R.id.gallery_aadhar, SignUpActivity.AADHAR_CAM, SignUpActivity.AADHAR_GAL);
        pickImageOnClick(view, R.id.camera_licence, R.id.gallery_licence, SignUpActivity.DRIVING_LICENCE_CAM, SignUpActivity.DRIVING_LICENCE_GAL);
        pickImageOnClick(view, R.id.camera_vehicle_reg, R.id.gallery_vehicle_reg, SignUpActivity.VEHICLE_REG_CAM, SignUpActivity.VEHICLE_REG_GAL);
        pickImageOnClick(view, R.id.camera_vehicle, R.id.gallery_vehicle, SignUpActivity.VEHICLE_CAM, SignUpActivity.VEHICLE_GAL);
        // Nothing is sent anywhere yet; the values travel as arguments to the next page.
        view.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateData()) {
                    // The sixteen arguments are positional: name, email, licence, aadhar, mobile,
                    // alternate, password, vehicle no, address, vehicle type, wheel, cover,
                    // timing, area, capacity, reference. Any change must follow newInstance's
                    // parameter order.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_container, OwnerDetailFragment.newInstance(text(nameET), text(emailET),
                                    text(licenceNoET), text(aadharNoET), text(mobileNoET), text(altNoET), text(passwordET),
                                    text(vehicleNoET), text(addressET), text(vehicleTypeET), text(wheelTypeET), text(coverTypeET),
                                    text(workingTimeET), text(workingAreaET), text(loadingCapET), text(referenceIdET)))
                            .addToBackStack(null)
                            .commit();
                }
            }
        });
    }

    /**
     * Both intents are started from the activity, so the request code reaches the activity's
     * onActivityResult exactly as given, without the fragment's request-code handling.
     */
    private void pickImageOnClick(View view, int cameraId, int galleryId, final int cameraCode, final int galleryCode) {
        view.findViewById(cameraId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No output file is supplied, so the camera returns its picture inside the result
                // intent.
                getActivity().startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraCode);
            }
        });
        view.findViewById(galleryId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks from the shared external image collection, and the chosen item's content
                // URI comes back as the result data.
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                getActivity().startActivityForResult(galleryIntent, galleryCode);
            }
        });
    }

    /**
     * Trimmed, so a field holding only spaces reads as empty and counts as missing.
     */
    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Focuses the offending field and shows the message. It always returns false, so a check can
     * end validation with return refuse(...).
     */
    private boolean refuse(EditText editText, String message) {
        editText.requestFocus();
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Alternate number, email, timing, area, capacity and reference id may stay empty.
     */
    private boolean validateData() {
        // Checks stop at the first failure, so only one field is reported per tap.
        if (text(nameET).equals("")) {
            return refuse(nameET, "Please enter name.");
        }
        // Length is the only test: "9876543210" passes, while nine or eleven characters after
        // trimming are refused.
        if (text(mobileNoET).length() != 10) {
            return refuse(mobileNoET, getString(R.string.mobile_lessthanten));
        }
        if (text(passwordET).equals("")) {
            return refuse(passwordET, getString(R.string.please_enter_pass));
        }
        if (text(licenceNoET).equals("")) {
            return refuse(licenceNoET, "Please enter licence no");
        }
        if (text(aadharNoET).equals("")) {
            return refuse(aadharNoET, "Please enter aadhar no");
        }
        if (text(vehicleNoET).equals("")) {
            return refuse(vehicleNoET, "Please enter vehicle no");
        }
        if (text(vehicleTypeET).equals("")) {
            return refuse(vehicleTypeET, "Please enter vehicle type");
        }
        return true;
    }
}
