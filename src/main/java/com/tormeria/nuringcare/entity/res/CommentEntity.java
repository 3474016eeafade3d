package com.tormeria.nuringcare.entity.res;

import com.tormeria.nuringcare.entity.res.ht.data.AppointmentDetailData;

/**
 * Request body of addComment; the same fields the detail returns as its doctorCommentDto.
 */
public class CommentEntity extends AppointmentDetailData.DoctorCommentDto {
}
