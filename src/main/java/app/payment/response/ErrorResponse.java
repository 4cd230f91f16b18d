/*
 * Carries the error fields of a payment response: status, error code, description and reference.
 * They are filled through setters. Only the description has a getter; the other fields are read
 * directly because they are public.
 */
package app.payment.response;

public class ErrorResponse extends BaseResponse {
    public String description;
    public String errorCode;
    public String reference;
    public String status;

    @Override
    public String toString() {
        String message = "";
        if (this.status != null && this.status.equals("")) {
            message = message + "Status: " + this.status;
        }
        if (this.errorCode != null && !this.errorCode.equals("")) {
            message = message + "ERROR CODE: " + this.errorCode + " ";
        }
        if (this.description != null && !this.description.equals("")) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(message);
            stringBuilder.append("Description: ");
            stringBuilder.append(this.description);
            stringBuilder.append(" ");
            message = stringBuilder.toString();
        }
        if (!(this.reference == null || this.reference.equals(""))) {
        }
        // The returned text comes from BaseResponse.toString; the local message string is not part
        // of the result.
        return super.toString();
    }

    public String getDescription() {
        return this.description;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
