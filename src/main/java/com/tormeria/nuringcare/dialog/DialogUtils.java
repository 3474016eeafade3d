/*
 * Builds three confirmation dialogs for an appointment: one to begin service, one to end it, and
 * one to refund the travel fee. Each inflates a layout into a styled AlertDialog. Its confirm
 * button dismisses the dialog and then sends one request through a new HtModel. On the response,
 * the caller's callback refreshes the screen. The cancel button dismisses without sending
 * anything, and no state is kept between calls.
 */
package com.tormeria.nuringcare.dialog;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tormeria.nuringcare.R;
import com.tormeria.nuringcare.activity.ht.imodel.HtModel;
import com.tormeria.nuringcare.entity.res.ht.EndServiceEntity;
import com.tormeria.nuringcare.entity.res.ht.ImageModel;
import com.tormeria.nuringcare.entity.res.ht.data.AppointmentDetailData;
import com.tormeria.nuringcare.inter.NurseDetailsBusiness;
import com.google.gson.Gson;
import com.kangxin.common.base.ResponseBody;
import com.kangxin.common.widget.ProgressDialogObserver;

import java.util.List;

public class DialogUtils {
   /**
    * Confirming asks the server to begin the appointment, identified by its appointmentViewId, and
    * shows progress while waiting.
    */
   public static void startServerDialog(Context context, AppointmentDetailData appointmentDetailData, NurseDetailsBusiness nurseDetailsBusiness){
       AlertDialog dialog = new AlertDialog.Builder(context, com.kangxin.doctor.libdata.R.style.worktab_AlertDialogStyle).create();
       View inflate = View.inflate(context, R.layout.sign_account_dialog1, null);
       TextView signView = inflate.findViewById(R.id.mSignView);
       TextView sureView = inflate.findViewById(R.id.mOkBtnView);
       signView.setOnClickListener(v -> dialog.dismiss());
       sureView.setOnClickListener(v -> {
           dialog.dismiss();
           new HtModel().appointmentBeginServer(appointmentDetailData.getAppointmentViewId())
                   .subscribe(new ProgressDialogObserver<ResponseBody<String>>() {
                       @Override
                       public void onNext(ResponseBody<String> stringResponseBody) {
                           // Only a code of 200 calls refreshDetailsInfo(true). Any other code
                           // leaves the details screen unchanged, with nothing reported from this
                           // method.
                           if(stringResponseBody.getCode() == 200){
                                nurseDetailsBusiness.refreshDetailsInfo(true);
                           }
                       }

                       // Hands the observer the same context the dialog was built with.
                       protected Context attachContext() {
                           return context;
                       }
                   });
       });
       // Touches outside the dialog don't close it, so the user has to pick one of the two
       // buttons.
       dialog.setCanceledOnTouchOutside(false);
       dialog.setView(inflate);
       dialog.show();

   }

    /**
     * Ending a service bundles the summary text, the before and after image lists, and the
     * appointment's existing summary image into one EndServiceEntity.
     */
    public static void finishServerDialog(Context context, AppointmentDetailData appointmentDetailData, NurseDetailsBusiness nurseDetailsBusiness,  List<ImageModel> beforeList, List<ImageModel> afterList, String text){
        AlertDialog dialog = new AlertDialog.Builder(context, com.kangxin.doctor.libdata.R.style.worktab_AlertDialogStyle).create();
        View inflate = View.inflate(context, R.layout.sign_account_dialog2, null);
        TextView signView = inflate.findViewById(R.id.mSignView2);
        TextView sureView = inflate.findViewById(R.id.mOkBtnView2);
        signView.setOnClickListener(v -> dialog.dismiss());
        sureView.setOnClickListener(v -> {
            dialog.dismiss();
            EndServiceEntity endServiceEntity = new EndServiceEntity();
            endServiceEntity.setAppointmentViewId(appointmentDetailData.getAppointmentViewId());
            endServiceEntity.setNursingSummary(text);
            // Both lists are serialized when confirm is tapped, not when the dialog opens, so
            // items added in between are included. An empty list is sent as "[]" and a null list
            // as "null".
            endServiceEntity.setArchivesBefore(new Gson().toJson(beforeList));
            endServiceEntity.setArchivesAfter(new Gson().toJson(afterList));
            // The summary image is taken from appointmentDetailData rather than from the
            // parameters.
            endServiceEntity.setNursingSummaryImg(appointmentDetailData.getNursingSummaryImg());
            new HtModel()
                    .endOfflineService(endServiceEntity)
                    .subscribe(new ProgressDialogObserver<ResponseBody<String>>() {
                        @Override
                        public void onNext(ResponseBody<String> stringResponseBody) {
                            if(stringResponseBody.getCode() == 200){
                                nurseDetailsBusiness.refreshDetailsInfo(true);
                            }
                        }

                        protected Context attachContext() {
                            return context;
                        }
                    });

        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(inflate);
        dialog.show();
    }


    public static void tkDialog(Context mContext, AppointmentDetailData appointmentDetailData, Runnable refresh) {
        // A roadFlag of 2 means no dialog is shown at all. The null checks come first, so a
        // missing roadFlag is never unboxed for the comparison. A null appointmentDetailData still
        // shows the dialog.
        if(appointmentDetailData !=null && appointmentDetailData.getRoadFlag()!=null && appointmentDetailData.getRoadFlag() ==2){
            return;
        }
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext, com.kangxin.doctor.libdata.R.style.worktab_AlertDialogStyle).create();
        View inflate = View.inflate(mContext, R.layout.module_dialog_commit_hint, null);
        Window dialogWindow = alertDialog.getWindow();
        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The dialog spans 90% of the display width; for example, a 1080 px display gives (int)
        // 972.0 = 972.
        p.width = (int) (d.getWidth() * 0.9);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        TextView tipsContent = inflate.findViewById(R.id.tips_content);
        tipsContent.setText("确认是否退还路费给患者？");
        TextView mOkBtnView = inflate.findViewById(R.id.mOkBtnView);
        mOkBtnView.setText("确定");
        TextView mSignView = inflate.findViewById(R.id.mSignView);
        mOkBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // With no appointment data, confirming only closes the dialog and sends no refund
                // request.
                if (appointmentDetailData != null) {
                    new HtModel().refundRoadFee(appointmentDetailData.getAppointmentViewId())
                            .subscribe(new ProgressDialogObserver<ResponseBody<Object>>() {
                                @Override
                                public void onNext(ResponseBody<Object> objectResponseBody) {
                                    // Unlike the other two dialogs, refresh runs on every response
                                    // without checking its code.
                                    refresh.run();
                                }

                                protected Context attachContext() {
                                    return mContext;
                                }
                            });
                }
            }
        });
        mSignView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setView(inflate);
        alertDialog.show();
        // The size and gravity prepared in p reach the window only through this call. It comes
        // after show(), once the dialog has set up its window.
        dialogWindow.setAttributes(p);
    }

}
