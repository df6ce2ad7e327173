package ruletree.datahandling.histogram;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import ruletree.datahandling.DataContainer;

/**
 * Histogram for values of DataContainer.NonTerminalDataStructureList.
 */
public class HistogramGenerator {

    /**
     * Enumeration for data container.
     */
    public enum ContainerData { InputOccurrence, GrammarOccurrence, SequenceLength }

    /**
     * This class stores the histogram data and return / set a value by
     * a key value.
     */
    private class DataClass {
        //Data structure of values.
        private Map<Integer, Double> data = new TreeMap<Integer, Double>();

        /**
         * This holds a sparse count per integer value. The TreeMap keeps keys sorted, and a
         * missing key reads as 0.
         */
        public DataClass() {}

        /**
         * This methode add value to a certain key.
         * If key exist, value will be added.
         *
         * @param _valueKey This is key of value.
         * @param _count This is a specific number or a value to increase value.
         */
        private void add(int _valueKey, double _count) {
            //If key already exist -> add value.
            if (data.containsKey(_valueKey)) {
                double temp = data.get(_valueKey);
                data.put(_valueKey, temp + _count);
            } else { //Data doesn't exist for key.
                data.put(_valueKey, _count);
            }
        }

        /**
         * This method return the stored value of the key.
         * If key doesn't exist -> return 0.
         *
         * @param _valueKey This is key of value.
         * @return Value.
         */
        private double get(int _valueKey) {
            //If data exist, return value.
            if (data.containsKey(_valueKey)) {
                return data.get(_valueKey);
            } else { //No value stored.
                return 0.0;
            }
        }

        @Override
        public String toString() {
            return data.toString();
        }
    }

    /**
     * This class storage two temp. informations.
     */
    private class Tupel {
        //Stored value.
        private int value;
        //Number of occurrencies.
        private float occurrence;

        /**
         * This pairs one value of the range with its count, stored as a float.
         */
        private Tupel(int _value, float _occurrence) {
            value = _value;
            occurrence = _occurrence;
        }

        private float getOccurrence() {
            return occurrence;
        }

        @Override
        public String toString() {
                return new StringBuilder("value: ").append(value).append("; occurrence: ").append(occurrence).toString();
        }
    }

    //Max. number of values for histogram.
    private int numberOfValues;

    //Access to data container for histogram.
    private DataContainer dataContainer;

    /**
     * This constructor stores data container and max. number of values for this histogram.
     *
     * @param _dataContainer DataContainer instance to build the histogram.
     * @param _numberOfValues Max. number of values for this histogram.
     */
    public HistogramGenerator(DataContainer _dataContainer, int _numberOfValues) {
        dataContainer = _dataContainer;
        numberOfValues = _numberOfValues;
    }

    /**
     * This method calculate and return the frequency of the defined data value.
     *
     * @param _dataType ContainerData.
     * @return Calculated values as double array.
     */
    public double[] calculateHistogram(ContainerData _dataType) {
        // The result has numberOfValues slots. It is returned only when the value range is at
        // least that wide.
        double[] values = new double[numberOfValues];

        //Container for input values.
        List<Integer> inputValues = new ArrayList<Integer>(0);

        //Read all values.
        List<Integer> dataIdList =
                dataContainer.getNonTerminalDataStructureIdList();

        //Choose which data type schould get.
        switch (_dataType) {
        case InputOccurrence: //Input
            for (int i = 0; i < dataIdList.size(); i++) {
                inputValues.add(
                        dataContainer.getNonTerminalDataStructureById(dataIdList.get(i)).getInputOccurrence());
            }
            break;
        case GrammarOccurrence:  //Grammar
            for (int i = 0; i < dataIdList.size(); i++) {
                inputValues.add(
                        dataContainer.getNonTerminalDataStructureById(dataIdList.get(i)).getGrammarOccurrence());
            }
            break;
        case SequenceLength: //Sequence length
            for (int i = 0; i < dataIdList.size(); i++) {
                inputValues.add(
                        dataContainer.getNonTerminalDataStructureById(dataIdList.get(i)).getNumberOfIncludedCalls());

            }
            break;
        default:
            break;
        }

        // These start values let the first element replace both. With no input they stay as they
        // are, and the range is empty.
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;

        //Get min. and max. values of list.
        for (int i : inputValues) {
            if (min>i) {
                min = i;
            }
            if (max<i) {
                max = i;
            }
        }

        //Temp. data storage.
        DataClass tempData = new DataClass();
        //Add values of list to temp. data class.
        for (int i = 0; i < inputValues.size(); i++) {
            // Every value adds 1 to its own bin, so each distinct integer is counted on its own.
            tempData.add(inputValues.get(i), 1);
        }

        //Number of all values between min. and max.
        int dataLength = inputValues.isEmpty() ? 0 : max - min + 1;

        // One slot per integer from min to max. Slot i holds the count of value min + i. For
        // example, values {2,2,4} with 3 slots give [2,0,1].
        if (dataLength == numberOfValues) {
            for (int i = 0; i < numberOfValues; i++) {
                values[i] = tempData.get(i+min);
            }
            return values;
        } else if (dataLength < numberOfValues) {
            /*
             * This histogram has not enough values to make a small chart.
             * Stored values must be returned.
             */
            List<Double> tempValues = new ArrayList<Double>(0);
            // This returns a shorter array of length dataLength, one count per value. Values
            // spanning 2..3 with 5 slots give 2 entries.
            for (int i = 0; i < dataLength; i++) {
                tempValues.add(tempData.get(i+min));
            }

            double[] temp = new double[tempValues.size()];
            for (int i = 0; i < tempValues.size(); i++) {
                temp[i] = tempValues.get(i);
            }

            return temp;
        }

        // Every integer in the range gets a Tupel, including values that never occur. Those zero
        // counts lower the class means.
        List<Tupel> tempValues = new ArrayList<Tupel>(0);
        for (int i = 0; i < dataLength; i++) {
            int value = i + min;
            tempValues.add(new Tupel(value,
                    (float) tempData.get(value)));
        }
        tempData = null;

        //Split data value to given number of array elements.
        //Each element stores the mean value of its class.

        if (dataLength % numberOfValues == 0) {
            // Classes are equal here. dataLength 6 with 3 slots gives classSize 2, so slot i is
            // the mean of the counts for min+2i and min+2i+1.
            int classSize = dataLength / numberOfValues;
            int counter = 0;
            double number = 0;

            for (int i = 0; i < numberOfValues; i++) {
                for (int j = 0; j < classSize; j++) {
                    number += tempValues.get(counter).getOccurrence();
                    counter++;
                }
                values[i] = number / classSize;
                number = 0;
            }
        } else {
            /* * Calculation of data results:
             * dataLength = 5; numberOfValues = 3
             * 5/3 = 1,667
             * also size = 1
             * Extend 2 elements because:
             * rest value: 5 % 3 = 2
             * extend on: 3 - 2
             */
            int classSize = dataLength / numberOfValues;
            // The class sizes always sum to dataLength. For 5 values in 3 slots, the sizes are 1,
            // 2 and 2, so counter ends exactly at tempValues.size().
            int restValue = dataLength % numberOfValues;
            int extendOver = numberOfValues - restValue;
            int counter = 0;
            double number = 0;
            for (int i = 0; i < numberOfValues; i++) {
                // From slot extendOver on, classSize stays one larger. As a result, the last
                // restValue slots each take one extra value.
                if (i == extendOver) {
                    classSize++;
                }

                for (int j = 0; j < classSize; j++) {
                    number += tempValues.get(counter).getOccurrence();
                    counter++;
                }
                // Each slot stores the mean count per value in its class, not the class total.
                values[i] = number / classSize;
                number = 0;
            }

        }

        return values;
    }
}
