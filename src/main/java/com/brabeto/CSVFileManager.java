/*
 * Keeps string rows in one CSV file, and serialises every read and rewrite on a single
 * per-instance lock. Adding appends one row at the end. Deleting a row and trimming to the newest
 * rows both load the whole file into memory and then rewrite it from scratch. Indexes are
 * zero-based row positions in the file.
 */
package com.brabeto;

import com.opencsv.CSVReader;
import com.opencsv.CSVReaderBuilder;
import com.opencsv.CSVWriter;
import com.opencsv.RFC4180Parser;

import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

public class CSVFileManager {
    /**
     * Guards only this instance, so two managers for the same path do not block each other.
     */
    private Object lock = new Object();
    private String csvFilePath;

    public CSVFileManager(String csvFilePath){
        this.csvFilePath = csvFilePath;
    }

    /** Reads the rows as CSVWriter writes them (RFC 4180), so a backslash stays plain text. */
    private CSVReader openReader() throws Exception
    {
        // A missing file throws FileNotFoundException, which reaches the callers of every read
        // method.
        return new CSVReaderBuilder(new FileReader(csvFilePath)).withCSVParser(new RFC4180Parser()).build();
    }

    public void addRecord(String[] line) throws Exception
    {
        synchronized (lock){
            // The true opens the file in append mode, so existing rows stay; FileWriter creates
            // the file if it does not exist.
            try (CSVWriter writer = new CSVWriter(new FileWriter(csvFilePath, true))) {
                writer.writeNext(line);
            }
        }
    }


    public void deleteRecord(int index) throws Exception
    {
        synchronized (lock){
            ArrayList<String[]> content;
            // The reader is fully drained and closed before the writer opens, because a FileWriter
            // without append empties the file at once.
            try (CSVReader reader = openReader()) {
                content = new ArrayList<>(reader.readAll());
            }
            try (CSVWriter writer = new CSVWriter(new FileWriter(csvFilePath))) {
                // An index outside 0 to size-1 matches no row, so the file is rewritten with the
                // same rows.
                for (int i = 0; i < content.size(); i++) {
                    if (i != index) { // 当不等于移除条目索引时，写入csv文件
                        String[] temp = content.get(i);
                        writer.writeNext(temp);
                    }
                }
            }
        }
    }


    public String[] getRecord(int index) throws Exception
    {
        synchronized (lock){
            ArrayList<String[]> content;
            try (CSVReader reader = openReader()) {
                content = new ArrayList<>(reader.readAll());
            }
            // Negative or too-large indexes return null instead of throwing.
            if (index >= 0 && index < content.size()) {
                return content.get(index);
            } else {
                return null;
            }
        }
    }


    public List<String[]> getRecordList(int count) throws Exception{
        synchronized (lock){
            try (CSVReader reader = openReader()) {
                List<String[]> contents = new ArrayList<>();
                // A count of 0 or less returns an empty list without reading; otherwise rows come
                // from the top of the file and stop early at its end, so count 5 on a 3-row file
                // gives 3 rows.
                if (count > 0){
                    do {
                        String[] record = reader.readNext();
                        if(record == null) break;
                        contents.add(record);
                        count--;
                    } while (count > 0);
                }
                return contents;
            }
        }
    }




    public void remainNewsRecord(int remain) throws Exception
    {
        synchronized (lock){
            ArrayList<String[]> content;
            try (CSVReader reader = openReader()) {
                content = new ArrayList<>(reader.readAll());
            }

            // Keeps only the newest remain rows, the last ones. For example, 10 rows with remain 3
            // leaves rows 7 to 9. When size <= remain, the file is left untouched.
            if (content.size() > remain) {
                // With remain 0 or less, no index passes the test below, so the file is truncated
                // to empty.
                try (CSVWriter writer = new CSVWriter(new FileWriter(csvFilePath))) {
                    for (int i = 0; i < content.size(); i++) {
                        if (i >= content.size()-remain) {
                            String[] temp = content.get(i);
                            writer.writeNext(temp);
                        }
                    }
                }
            }
        }
    }
}
