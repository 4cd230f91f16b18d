package app.model3;

import hk.c_2;
import u20.p_2;

public final class ReportFlags {

    @c_2("flagCount")
    private Integer flagCount;
    @c_2("reportSuccess")
    private Boolean reportSuccess;

    public Boolean getReportSuccess() {
        return this.reportSuccess;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReportFlags)) {
            return false;
        }
        ReportFlags other = (ReportFlags) obj;
        if (!p_2.a(this.flagCount, other.flagCount)) {
            return false;
        }
        if (!p_2.a(this.reportSuccess, other.reportSuccess)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode;
        Integer num = this.flagCount;
        int reportHash = 0;
        if (num == null) {
            hashCode = 0;
        } else {
            hashCode = num.hashCode();
        }
        int result = hashCode * 31;
        Boolean bool = this.reportSuccess;
        if (bool != null) {
            reportHash = bool.hashCode();
        }
        return result + reportHash;
    }

    @Override
    public String toString() {
        return "Data(flagCount=" + this.flagCount + ", reportSuccess=" + this.reportSuccess + ")";
    }
}
