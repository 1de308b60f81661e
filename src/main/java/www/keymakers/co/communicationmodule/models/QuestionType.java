/*
 * Names the two kinds a question can be, Text and MCQ.
 */
package www.keymakers.co.communicationmodule.models;

public enum QuestionType {
    Text,
    MCQ
}
