/*
 * Holds one student's record as plain string fields; Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString, so the class adds no logic of its own.
 */
package cn.com.qj.bff.domain.hl;

import lombok.Data;

@Data
public class StudentDataVo {
    /**
     * Each level appears as a code and name pair, and nothing here keeps the two consistent.
     */
    private String campusCode;
    private String campusName;
    private String classCode;
    private String className;
    private String departCode;
    private String departName;
    private String fullName;
    private String gender;
    private String genderName;
    private String gradeCode;
    private String gradeName;
    private String idCard;
    private String passport;
    private String schoolCode;
    private String schoolName;
    private String signYearType;
    private String sno;
    private String sourceType;
    /**
     * These codes sit beside the plain codes above, with no link enforced between them.
     */
    private String campusMdmCode;
    private String schoolMdmCode;
    private String departMdmCode;
    private String gradeMdmCode;
    private String classMdmCode;
    private String jhrName;
    private String jhrTelephone;
    private String fatherName;
    private String fatherTelephone;
    private String motherName;
    private String motherTelephone;
    private String contactName;
    private String contactTelephone;
    private String staffCode;
    private String staffName;
    private String staffTelephone;
}
